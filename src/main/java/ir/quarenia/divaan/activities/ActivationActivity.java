/*
 * Screen where the user enters the activation code, driven by ActivationPresenter through the
 * IActivationView methods. The presenter is created and started in onCreate and calls back into
 * initUi, the resend countdown methods and the navigation methods. All widget fields stay null
 * until initUi runs, so the presenter must call initUi before any other view method.
 */
package ir.quarenia.divaan.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.UiUtils;
import ir.quarenia.divaan.presenters.ActivationPresenter;
import ir.quarenia.divaan.views.IActivationView;

public class ActivationActivity extends ApBaseActivity implements IActivationView, View.OnClickListener {
    ActivationPresenter presenter;
    TextView tv_title;
    EditText et_code;
    Button b_send, b_resend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            presenter = new ActivationPresenter(this, this, this);
            presenter.start();
        } catch (Exception e) {
            Log.i("Registration ACTIVITY", e.getMessage());
        }

    }

    @Override
    public void showSplash() {
        UiUtils.startActivity(this, SplashActivity.class);
        finish();
    }

    @Override
    public String getActivationCode() {
        return et_code.getText().toString();
    }

    @Override
    public void showValidationError(String item) {
        et_code.setError(item);

    }

    @Override
    public void resendCode() {
        UiUtils.startActivity(this, RegistrationActivity.class);
    }

    @Override
    public void setResendActive() {
        b_resend.setEnabled(true);
        b_resend.setText("ارسال مجدد");

    }

    @Override
    public void setResendDeactive() {
        b_resend.setEnabled(false);
    }

    @Override
    public void setResendTime(int min, int sec) {
        // The seconds are zero-padded, so min 1 and sec 5 shows "...1:05".
        b_resend.setText("ارسال مجدد کد فعالسازی پس از " + min + ":" + String.format("%02d", sec));
    }

    @Override
    public String getResendText() {
        return b_resend.getText().toString();
    }

    @Override
    public void setTitle(String title) {
        // Replaces the "%p" placeholder in the title's current text. After the first call the
        // placeholder is gone, so later calls leave the text unchanged.
        tv_title.setText(tv_title.getText().toString().replace("%p", title));
    }

    @Override
    public void setCode(String code) {
        et_code.setText(code);
    }

    @Override
    public void initUi() {
        // The layout must be set before findViewById, or every lookup returns null.
        setContentView(R.layout.activity_activation);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_code = (EditText) findViewById(R.id.et_code);
        b_send = (Button) findViewById(R.id.b_send);
        b_resend = (Button) findViewById(R.id.b_resend);

        tv_title.setTypeface(Hi.fontManager.getAppBaseFont());
        et_code.setTypeface(Hi.fontManager.getAppBaseFont());
        b_send.setTypeface(Hi.fontManager.getAppBaseFont());
        b_resend.setTypeface(Hi.fontManager.getAppBaseFont());

        b_send.setOnClickListener(this);
        b_resend.setOnClickListener(this);
    }

    @Override
    public void sendActivation() {

    }

    @Override
    public void onClick(View view) {
        // A click on any other registered view, which here can only be b_send, asks the presenter
        // to activate.
        if (view == b_resend)
            resendCode();
        else
            presenter.doActivation();
    }

    @Override
    public void showError(Error error) {

    }
}
