/*
 * Serves as the base of every presenter here. It holds the context and hosting activity given at
 * construction, and subclasses put their entry logic in start. Two helpers let work leave the
 * caller: one runs a Runnable on a new thread, the other calls back after a delay.
 */
package ir.quarenia.divaan.presenters;

import android.content.Context;
import android.os.Handler;

import ir.quarenia.divaan.activities.ApBaseActivity;

import java.util.TimerTask;

public abstract class BasePresenter {
    private ApBaseActivity activity;

    public ApBaseActivity getActivity() {
        return activity;
    }

    public void setActivity(ApBaseActivity activity) {
        this.activity = activity;
    }

    public abstract void start();
    protected Context context;



    public Context getContext() {
        return context;
    }

    public BasePresenter(Context context, ApBaseActivity activity) {
        this.context = context;
        setActivity(activity);
    }

    public void doAsyncWork(Runnable run) {
        // Each call starts a separate, unpooled thread, and the Runnable must not touch views
        // directly.
        Thread t = new Thread(run);
        t.start();
    }

    public void asyncWait(int time, final WaitComplete complete) {
        // time is in milliseconds. The Handler binds to the calling thread's Looper, so the
        // callback runs on that thread, for example the main thread when called from UI code. The
        // TimerTask is used here only as a Runnable.
        new Handler().postDelayed(new TimerTask() {
            @Override
            public void run() {
                complete.onWaitComplete();
            }
        }, time);
    }



    public interface WaitComplete {
        public void onWaitComplete();
    }


}
