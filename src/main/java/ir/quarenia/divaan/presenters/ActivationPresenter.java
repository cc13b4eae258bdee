/*
 * Runs the one-time-code screen that follows registration. start shows the stored mobile number,
 * starts a one-second countdown measured from the last registration request time, and installs an
 * SMS listener that fills in a received code and submits it. renewTime turns the elapsed time into
 * minutes and seconds left in a 180-second window, and when the window closes it clears the stored
 * time and enables resending. doActivation sends the typed code with the stored number; a returned
 * token is stored and the splash screen opens, and anything else shows an alert. The timer and the
 * registration timestamp are shared between start and renewTime.
 */
package ir.quarenia.divaan.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import ir.quarenia.divaan.activities.ApBaseActivity;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.SharedHelper;
import ir.quarenia.divaan.listener.HiSmsListener;
import ir.quarenia.divaan.listener.RetroCallback;
import ir.quarenia.divaan.models.OtpVerifyRequest;
import ir.quarenia.divaan.models.OtpVerifyResponse;
import ir.quarenia.divaan.retrofit.ApiClient;
import ir.quarenia.divaan.ui.HiAlertDialog;
import ir.quarenia.divaan.views.IActivationView;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivationPresenter extends BasePresenter {



    IActivationView view;
    /**
     * Milliseconds of the last registration request, read once in start. A value of 0 means no
     * pending request, so the first tick finds the window already over.
     */
    long registerTime = 0;
    /**
     * Created in start and cancelled either by a tick that finds the screen finishing or by
     * renewTime when the window ends.
     */
    Timer timer;

    public ActivationPresenter(IActivationView view, Context context, ApBaseActivity activity) {
        super(context, activity);
        this.view = view;
    }

    @Override
    public void start() {
        try {
            view.initUi();
            view.setTitle(SharedHelper.getMobileNumber());

            registerTime = SharedHelper.getLastActivationRequestTime();
            timer = new Timer();
            // The first tick comes after one second, then one every second. TimerTask runs on the
            // timer's own thread, so the UI update is posted to the main thread. The ticking stops
            // once the screen finishes, after a sign-in or when the user leaves it.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The context passed to the constructor must be an Activity, because it is
                    // cast here and in the alert dialogs.
                    if (((Activity)getContext()).isFinishing()) {
                        timer.cancel();
                        return;
                    }
                    ((Activity)getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            renewTime();
                        }
                    });
                }
            }, 1000, 1000);

            // The listener is kept in a static field on Hi so that whatever receives the SMS can
            // reach it. The code is set before doActivation runs because doActivation reads it
            // back from the view.
            Hi.hiSmsListener = new HiSmsListener() {
                @Override
                public void OnGiveCodeFromRaadman(String pin) {
                    view.setCode(pin);
                    doActivation();
                }
            };

        } catch (Exception ex) {
            Log.i("Activation ACTIVITY", "" + ex.getMessage());

        }

    }

    public void renewTime() {
        // Integer division truncates, so a request made 25.9 s ago counts as 25 s and leaves 155
        // s, which is shown as 2 min 35 s.
        long seconds = 180 - (System.currentTimeMillis() - registerTime) / 1000;
        if (seconds > 0) {
            int time = (int)seconds;
            int min = time/60;
            int sec = time % 60;
            view.setResendTime(min, sec);
        } else {
            // Clearing the stored time to 0 makes the splash presenter route to registration on
            // the next launch: (now - 0) / 1000 is far above 180.
            timer.cancel();
            SharedHelper.storeLastActivationRequestTime(0);
            view.setResendActive();
        }
    }

    public void doActivation() {
        // Only codes of exactly four characters are sent. Any other length shows the validation
        // message and makes no request.
        if (view.getActivationCode().length() != 4) {
            view.showValidationError("کد وارد شده صحیح نیست");
            return;
        }
        OtpVerifyRequest otpVerifyRequest = new OtpVerifyRequest();
        // The code is sent as an int, so leading zeros are dropped: "0123" goes out as 123.
        otpVerifyRequest.setOtp(Integer.parseInt(view.getActivationCode()));
        otpVerifyRequest.getRequestHeader().setMobileNumber(SharedHelper.getMobileNumber());
        view.showProgressDialog();
        Call<OtpVerifyResponse> verifyResponseCall = ApiClient.getService().verifyOtp(otpVerifyRequest);
        verifyResponseCall.enqueue(new RetroCallback<OtpVerifyResponse>(new Callback<OtpVerifyResponse>() {
            @Override
            public void onResponse(Call<OtpVerifyResponse> call, Response<OtpVerifyResponse> response) {
                view.closeProgressDialog();
                OtpVerifyResponse res = response.body();
                // A reply counts as a failure when there is no body, when the error code is
                // nonzero, or when there is no token. A zero error code or a missing error object,
                // together with a token, counts as success.
                if (res == null || ((res.getError() != null && res.getError().getErrorCode() != 0) || res.getToken() == null)) {
                    String message = "";
                    // The server's message is shown when it is present and non-empty. Otherwise
                    // the fixed generic message is used.
                    if (res == null || res.getError() == null || res.getError().getErrorMessage() == null
                            || res.getError().getErrorMessage().equals("")) {
                        message = "اشکالی در فعالسازی پیش آمده است. لطفا دوباره سعی کنید";
                    } else {
                        message = res.getError().getErrorMessage();
                    }
                    new HiAlertDialog((Activity)getContext(), "فعالسازی", message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else {
                    // otp verify successful and give token from server
                    SharedHelper.storeLastActivationRequestTime(0);
                    // Once a token is stored, the splash presenter takes its getAppStartInfo
                    // branch instead of showing registration or activation.
                    SharedHelper.storeToken(res.getToken());
                    view.showSplash();

                }
            }

            @Override
            public void onFailure(Call<OtpVerifyResponse> call, Throwable t) {
                // Network or conversion failures always show the generic retry message, and
                // nothing is stored.
                view.closeProgressDialog();
                new HiAlertDialog((Activity)getContext(), "فعالسازی", "اشکالی در فعالسازی پیش آمده است. لطفا دوباره سعی کنید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        }, getActivity()));
    }
}
