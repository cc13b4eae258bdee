/*
 * Startup screen whose presenter chooses the next screen: main, registration or activation. Each
 * navigation method finishes this activity, so back does not return to the splash. An optional
 * "productcode" extra is read as a UUID and forwarded to MainActivity under the same key.
 */
package ir.quarenia.divaan.activities;

import android.os.Bundle;
import android.util.Log;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.UiUtils;
import ir.quarenia.divaan.manager.FontManager;
import ir.quarenia.divaan.presenters.SplashPresenter;
import ir.quarenia.divaan.views.ISplashView;

import java.util.UUID;

public class SplashActivity extends ApBaseActivity implements ISplashView {
    SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("SPLASH ACTIVITY", "onCreate");
        try {
            presenter = new SplashPresenter(this, this, this);
            presenter.start();
        } catch (Exception e) {
            Log.i("SPLASH ACTIVITY", e.getMessage());
        }

    }


    @Override
    public void initUi() {

        setContentView(R.layout.activity_splash);
        // setContentView has to come first so the layout's views are under the root view given to
        // FontManager.
        FontManager.overrideTypeface(getWindow().getDecorView().getRootView(), FontManager.getInstanse(this).getAppBaseFont());
    }


    @Override
    public void showMainView() {
        // When no product code arrived, MainActivity starts without extras.
        UUID productCode = getProductCode();
        if (productCode != null) {
            Bundle bundle = new Bundle();
            bundle.putString("productcode", productCode.toString());
            UiUtils.startActivity(this, MainActivity.class, bundle);
        } else
            UiUtils.startActivity(this, MainActivity.class);

        finish();
    }

    @Override
    public void showRegistrationView() {

        UiUtils.startActivity(this, RegistrationActivity.class);
        finish();

    }

    @Override
    public void showActivationView() {

        UiUtils.startActivity(this, ActivationActivity.class);
        finish();

    }

    @Override
    public UUID getProductCode() {
        // The extra must be a well-formed UUID string; otherwise UUID.fromString throws
        // IllegalArgumentException.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("productcode"))
            return UUID.fromString(getIntent().getExtras().getString("productcode"));
        else
            return null;
    }


    @Override
    public void showError(Error error) {

    }

    @Override
    public void setVersionCode() {

    }
}
