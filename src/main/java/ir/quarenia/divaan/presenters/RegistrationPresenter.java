/*
 * Collects a country code and mobile number, checks them, and sends a device registration request.
 * On success it stores the full number and the request time and opens the activation screen, whose
 * 180-second countdown is measured from that time. start builds the country list adapter, selects
 * code 98 by default and wires list taps to the code and name fields. onCodeChange maps a typed
 * code to a country name, and filterCountryList narrows the list. Both rely on the adapter that
 * start creates.
 */
package ir.quarenia.divaan.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import ir.quarenia.divaan.activities.ApBaseActivity;
import ir.quarenia.divaan.adapters.AdapterCountryList;
import ir.quarenia.divaan.common.SharedHelper;
import ir.quarenia.divaan.listener.RetroCallback;
import ir.quarenia.divaan.manager.CountryListManager;
import ir.quarenia.divaan.models.CountryCode;
import ir.quarenia.divaan.models.DeviceRegisterRequest;
import ir.quarenia.divaan.models.DeviceRegisterResponse;
import ir.quarenia.divaan.retrofit.ApiClient;
import ir.quarenia.divaan.ui.HiAlertDialog;
import ir.quarenia.divaan.views.IRegistrationView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationPresenter extends BasePresenter {
    private IRegistrationView view;

    public RegistrationPresenter(IRegistrationView view, Context context, ApBaseActivity activity) {
        super(context, activity);
        this.view = view;
    }

    @Override
    public void start() {
        try {
            view.initUi();
        countryAdapter = new AdapterCountryList(context, CountryListManager.getInstance().getCountryList());
        // Choosing a country fills in both its name and its code, moves focus to the number field
        // and returns to the default view.
        countryAdapter.setOnClickListener(new AdapterCountryList.OnClickListener() {
            @Override
            public void onClick(View v, int position, CountryCode country) {
                view.setCountryText(country.getCustomName());
                view.setCountryCode(country.getCode());
                view.setFocusMobilenumber();
                view.showDefaultView();
            }
        });
        view.setCountryList(countryAdapter);
            // The default code 98 is set, and its country name is looked up through the same path
            // as a typed code.
            view.setCountryCode(98);
            onCodeChange("98");


        } catch (Exception ignored) {
            Log.i("Registration ACTIVITY", ignored.getMessage());

        }

    }

    public void filterCountryList(CharSequence constraint) {
        countryAdapter.getFilter().filter(constraint);
    }

    /**
     * Null until start assigns it. onCodeChange checks for null, but filterCountryList needs start
     * to have run.
     */
    AdapterCountryList countryAdapter;

    public void onCodeChange(String code) {

        if (countryAdapter != null) {
            try {
                // Text that is not a number, such as "" or "+", throws and clears the name, and so
                // does a code with no matching country.
                CountryCode country = countryAdapter.getCountry(Integer.parseInt(code));
                if (country != null) {
                    view.setCountryText(country.getCustomName());

                }
                else{
                    view.setCountryText("");
                }
            } catch (Exception ex) {
                view.setCountryText("");
            }
        }
    }

    public String getValidNumber() {
        String number = view.getMobileNumber();
        String countryCode = view.getCountryCode();

        // Length is checked before the leading zero is removed, so an 11-digit "01234567890"
        // passes and becomes "1234567890".
        if (number.length() < 10) {
            view.showValidationError("شماره تلفن صحیح نیست");
            return "";
        }
        // Only one leading zero is removed. With country code "98", "01234567890" becomes
        // "981234567890".
        if (number.substring(0, 1).equals("0")) {
            number = number.substring(1);
        }


        // An empty country code is the only case rejected here, and the number is returned without
        // the code.
        if (countryCode.equals("")) {
            view.showCodeValidationError("کد کشور صحیح نیست");
            return "";

        } else {
            return countryCode + number;
        }
    }

    public void onClick() {
        String number = getValidNumber();

        // An empty string signals invalid input. The matching error has already been shown, so no
        // request is sent.
        if (number.equals("")) {
            return;
        }

        DeviceRegisterRequest requester = new DeviceRegisterRequest();
        requester.getRequestHeader().setMobileNumber(number);


        view.showProgressDialog();
        Call<DeviceRegisterResponse> registerCall = ApiClient.getService().registerNumber(requester);
        registerCall.enqueue(new RetroCallback<DeviceRegisterResponse>(new Callback<DeviceRegisterResponse>() {
            @Override
            public void onResponse(Call<DeviceRegisterResponse> call, Response<DeviceRegisterResponse> response) {
                view.closeProgressDialog();
                String message = "";
                DeviceRegisterResponse res = response.body();
                // For HTTP 429 the error body's text is shown with its double quotes removed, so
                // "\"Try later\"" is shown as Try later. If the body cannot be read, a fixed
                // message is used.
                if (response.code() == 429) {
                    try {
                        message = response.errorBody().string().replace("\"", "");
                    } catch (IOException e) {
                        e.printStackTrace();
                        message = "محدودیت در تعداد درخواست. لطفا بعدا سعی کنید.";
                    }
                } else if (response.code() == 200) {
                    Gson gson = new Gson();
                    // A positive error code shows the server message. Zero or below, or no error
                    // object, counts as success.
                    if (res.getError() != null && res.getError().getErrorCode() > 0) {

                        message = res.getError().getErrorMessage();

                    } else {
                        // The stored number already includes the country code. The activation
                        // screen shows it as its title and sends it with the code.
                        SharedHelper.storeMobileNumber(requester.getRequestHeader().getMobileNumber());
                        // This timestamp starts the 180-second window that the activation and
                        // splash presenters check.
                        SharedHelper.storeLastActivationRequestTime(System.currentTimeMillis());
                        view.showActivationView();
                    }
                }

                // A dialog appears only when one of the branches above set a message.
                if (!message.equals("")) {
                    new HiAlertDialog((Activity) getContext(), "فعالسازی", message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
            }

            @Override
            public void onFailure(Call<DeviceRegisterResponse> call, Throwable t) {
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
