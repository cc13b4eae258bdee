/*
 * Runs first on launch. It creates the database helpers kept on Hi, then picks the next screen.
 * With a stored token it fetches app start info and opens the main view. Otherwise it opens
 * activation if the last registration request is under 180 seconds old, and registration if not.
 * The start info response is kept in the AppStartInfoManager singleton, where MainViewPresenter
 * reads the user's display name.
 */
package ir.quarenia.divaan.presenters;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.activities.ApBaseActivity;
import ir.quarenia.divaan.common.AppStartInfoManager;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.SharedHelper;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.datalayer.DivaanSqlHelper;
import ir.quarenia.divaan.datalayer.GanjoorDbBrowser;
import ir.quarenia.divaan.listener.RetroCallback;
import ir.quarenia.divaan.models.AppStartInfoResponse;
import ir.quarenia.divaan.models.RequestHeader;
import ir.quarenia.divaan.retrofit.ApiClient;
import ir.quarenia.divaan.views.ISplashView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashPresenter extends BasePresenter {

    private ISplashView view;

    public SplashPresenter(ISplashView view, Context context, ApBaseActivity activity) {
        super(context, activity);
        this.view = view;

    }

    @Override
    public void start() {
        try {
        view.initUi();

        view.setVersionCode();
        view.showProgressDialog();

            // Later code uses these static fields, for example MainViewPresenter.installBook calls
            // Hi.dbBrowser, so they must be set before the main view opens.
            Hi.divaanSqlHelper = new DivaanSqlHelper(context);
            Hi.divaanSqlHelper.getReadableDatabase();
            Hi.dbBrowser = new GanjoorDbBrowser(context);

            view.closeProgressDialog();

            // SERVER CHECK



            if (!SharedHelper.getToken().equals("")) {
                getAppStartInfo();
            } else {
                // If the request was made 60 s ago, 60 < 180 and activation opens. A stored time
                // of 0 makes the elapsed value huge, so the flow falls through to registration.
                if ((System.currentTimeMillis() - SharedHelper.getLastActivationRequestTime()) / 1000 < 180) {
                    view.showActivationView();
                } else {
                    // This branch runs only with an empty token, so the condition always holds and
                    // registration opens.
                    if (SharedHelper.getLastActivationRequestTime() == 0 || SharedHelper.getToken().equals("")) {
                        view.showRegistrationView();
                    }
                }
            }



            BAL.getPodcastDao().queryForAll();



        } catch (Exception ex) {
            Log.i("SPLASH ACTIVITY", "" + ex.getMessage());
        }
    }

    public void getAppStartInfo() {
        ApiClient.getService().getAppStartInfo(RequestHeader.getDefault()).enqueue(
                new RetroCallback<AppStartInfoResponse>(new Callback<AppStartInfoResponse>() {
            @Override
            public void onResponse(Call<AppStartInfoResponse> call, Response<AppStartInfoResponse> response) {
                // The body is stored as received, and MainViewPresenter.updateUserInfo later
                // reloads the app if it carries no user info.
                AppStartInfoManager.getInstance().setAppStartInfoResponse(response.body());
                view.showMainView();

            }

            @Override
            public void onFailure(Call<AppStartInfoResponse> call, Throwable t) {
                // Failure asks the user to connect and retries when the button is pressed, unless
                // the user has left the splash. The main view opens only after a response arrives.
                if (!getActivity().isFinishing())
                    getActivity().showMessageDialog("خطای ارتباط", context.getString(R.string.message_connect_internet), "تلاش مجدد", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getAppStartInfo();
                        }
                    });
            }
        }, getActivity()));
    }
}
