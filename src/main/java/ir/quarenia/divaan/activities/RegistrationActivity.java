/*
 * Phone-number registration screen controlled by RegistrationPresenter through IRegistrationView.
 * The presenter starts in onCreate and calls initUi, which builds the widgets, attaches the
 * country-code watcher and requests the RECEIVE_SMS permission. Focusing the country-name field
 * opens a country list that is filtered as the user types. Choosing a country sets the name and
 * code text back through the presenter. The send button hands control to the presenter, which
 * moves on with showActivationView.
 */
package ir.quarenia.divaan.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.adapters.AdapterCountryList;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.UiUtils;
import ir.quarenia.divaan.presenters.RegistrationPresenter;
import ir.quarenia.divaan.views.IRegistrationView;

public class RegistrationActivity extends ApBaseActivity implements IRegistrationView, View.OnClickListener {
    RegistrationPresenter presenter;
    TextView tv_title;
    ImageView iv_poembuttom;
    EditText et_number;
    EditText et_countrycode, et_countryname;
    Button b_send;
    RecyclerView rv_countries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            presenter = new RegistrationPresenter(this, this, this);
            presenter.start();
        } catch (Exception e) {
            Log.i("Registration ACTIVITY", e.getMessage());
        }

    }

    @Override
    public void onBackPressed() {
        // While the country list is open, back closes it and returns focus to the number field
        // instead of leaving the screen.
        if (rv_countries.getVisibility() == View.VISIBLE) {
            showDefaultView();
            setFocusMobilenumber();
        } else
            super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {


                }
            }
        }
    }

    @Override
    public void showActivationView() {
        UiUtils.startActivity(this, ActivationActivity.class);
        finish();
    }

    @Override
    public String getMobileNumber() {
        return et_number.getText().toString();
    }

    @Override
    public void showValidationError(String item) {
        et_number.setError(item);

    }

    @Override
    public String getCountryCode() {
        return et_countrycode.getText().toString();
    }

    @Override
    public void showCodeValidationError(String item) {
        et_countrycode.setError(item);

    }

    @Override
    public void initUi() {

        setContentView(R.layout.activity_registration);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_number = (EditText) findViewById(R.id.et_number);
        et_countrycode = (EditText) findViewById(R.id.et_countrycode);
        b_send = (Button) findViewById(R.id.b_send);


        tv_title.setTypeface(Hi.fontManager.getAppBaseFont());
        et_number.setTypeface(Hi.fontManager.getAppBaseFont());
        et_countrycode.setTypeface(Hi.fontManager.getAppBaseFont());
        et_countrycode.addTextChangedListener(countryCodetextWatcher);
        b_send.setTypeface(Hi.fontManager.getAppBaseFont());

        b_send.setOnClickListener(this);


        rv_countries = (RecyclerView) findViewById(R.id.rv_countries);
        et_countryname = (EditText) findViewById(R.id.et_countryname);
        et_countryname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The list is shown before the text is cleared, so the newly attached watcher
                // passes an empty string to filterCountryList.
                if (b) {
                    showCountryList();
                    et_countryname.setText("");
                }
            }
        });
        iv_poembuttom = (ImageView) findViewById(R.id.iv_poembuttom);

        // Request code 1 matches the case handled in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.RECEIVE_SMS},
                1);
        et_number.requestFocus();

    }

    @Override
    public void showDefaultView() {
        // While the watcher is detached, text set through setCountryText does not trigger
        // filtering.
        et_countryname.removeTextChangedListener(countryNametextWatcher);
        rv_countries.setVisibility(View.GONE);
        iv_poembuttom.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCountryList() {
        rv_countries.setVisibility(View.VISIBLE);
        iv_poembuttom.setVisibility(View.GONE);
        // Removing the watcher before adding it keeps exactly one copy attached, even when focus
        // returns several times.
        et_countryname.removeTextChangedListener(countryNametextWatcher);
        et_countryname.addTextChangedListener(countryNametextWatcher);

    }

    @Override
    public void setCountryList(AdapterCountryList adapterCountries) {
        rv_countries.setLayoutManager(new LinearLayoutManager(this));

        rv_countries.setAdapter(adapterCountries);
    }

    @Override
    public void setCountryText(String countryKeyword) {
        et_countryname.setText(countryKeyword);
    }

    @Override
    public void setCountryCode(int countryCode) {
        // Setting this text fires countryCodetextWatcher, so the presenter's onCodeChange also
        // runs for codes set by the program.
        et_countrycode.setText(countryCode + "");
    }

    @Override
    public void setFocusMobilenumber() {
        et_number.requestFocus();
    }

    TextWatcher countryNametextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            presenter.filterCountryList(charSequence);

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    TextWatcher countryCodetextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            try {
                // Empty text is skipped, and any exception from onCodeChange is swallowed so
                // typing is not interrupted.
                if (charSequence != null && !charSequence.toString().equals(""))
                    presenter.onCodeChange(charSequence.toString());
            } catch (Exception e) {

            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onClick(View view) {
        // Every registered click, which here is only b_send, is passed to the presenter.
        presenter.onClick();
    }

    @Override
    public void showError(Error error) {

    }
}
