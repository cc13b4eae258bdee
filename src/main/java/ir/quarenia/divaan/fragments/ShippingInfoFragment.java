/*
 * Collects the recipient's shipping address, prefilled from the server, and on save sends it and
 * then completes the basket. onCreateView applies the app base font, wires the views and calls
 * fill, which loads the saved address and builds an HTML list of shipping prices. onClick
 * validates the form, builds an AddressModel, sends it with addShippingInfo, and only from that
 * call's onResponse requests completingBasket, whose success resets the cached basket count and
 * shows the completed-basket screen. A progress dialog is opened before each request chain and
 * closed in each of its final callbacks.
 */
package ir.quarenia.divaan.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.AppStartInfoManager;
import ir.quarenia.divaan.common.StringTools;
import ir.quarenia.divaan.listener.RetroCallback;
import ir.quarenia.divaan.manager.FontManager;
import ir.quarenia.divaan.models.AddShippingAddressRequest;
import ir.quarenia.divaan.models.AddShippingAddressResponse;
import ir.quarenia.divaan.models.AddressModel;
import ir.quarenia.divaan.models.CompletingBasketResponse;
import ir.quarenia.divaan.models.RequestHeader;
import ir.quarenia.divaan.models.ShippingInfoResponse;
import ir.quarenia.divaan.models.ShippingPrice;
import ir.quarenia.divaan.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShippingInfoFragment extends BaseFragment implements View.OnClickListener {

    private EditText et_address;
    private EditText et_postalcode;
    private TextView tv_postallink;
    private TextView tv_shipping_price;
    private LinearLayout btn_save;
    private EditText et_name;
    private EditText et_mobilenumber;
    private EditText et_phonenumber;
    private EditText et_citycode;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shipping_info, null);
        setHasOptionsMenu(true);
        FontManager.getInstanse(getContext());
        FontManager.overrideTypeface(view, FontManager.getInstanse(getContext()).getAppBaseFont());
        et_address = (EditText) view.findViewById(R.id.et_address);
        et_postalcode = (EditText) view.findViewById(R.id.et_postalcode);
        tv_postallink = (TextView) view.findViewById(R.id.tv_postallink);
        tv_shipping_price = (TextView) view.findViewById(R.id.tv_shipping_price);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_mobilenumber = (EditText) view.findViewById(R.id.et_mobilenumber);
        et_phonenumber = (EditText) view.findViewById(R.id.et_phonenumber);
        et_citycode = (EditText) view.findViewById(R.id.et_citycode);

        btn_save = (LinearLayout) view.findViewById(R.id.btn_save);

        // The anchor text opens an outside page; the LinkMovementMethod set next is what makes a
        // tap on it follow the link.
        tv_postallink.setText(Html.fromHtml("<a href=\"https://epostcode.post.ir/postcode\">دریافت کدپستی</a> "));
        tv_postallink.setMovementMethod(LinkMovementMethod.getInstance());

        btn_save.setOnClickListener(this);

        //fill it
        fill();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void fill() {
        getMainActivity().showProgressDialog();
        ApiClient.getService().getShippingInfo(RequestHeader.getDefault()).enqueue(new RetroCallback<>(new Callback<ShippingInfoResponse>() {
            @Override
            public void onResponse(Call<ShippingInfoResponse> call, Response<ShippingInfoResponse> response) {
                getMainActivity().closeProgressDialog();
                if (response.body().getAddress() != null) {
                    et_address.setText(response.body().getAddress().getAddress());
                    et_name.setText(response.body().getAddress().getName());
                    et_postalcode.setText("" + response.body().getAddress().getPostalCode());
                    // Numbers come back as numeric types, so leading zeros are lost and re-added
                    // here; mobile 9123456789 becomes "09123456789", 11 characters starting with
                    // "09", which passes validateFields. Values of 0 or less leave the field as
                    // laid out.
                    if (response.body().getAddress().getMobileNumber() > 0)
                        et_mobilenumber.setText("0" + response.body().getAddress().getMobileNumber());
                    if (response.body().getAddress().getPhoneNumber() > 0)
                        et_phonenumber.setText("" + response.body().getAddress().getPhoneNumber());
                    if (response.body().getAddress().getCityCode() > 0)
                        et_citycode.setText("0" + response.body().getAddress().getCityCode());

                }
                if (response.body().getPrices() != null) {
                    String msg = "";
                    // One line per price with name and amount in red; the amount is turned into
                    // Persian digits before Html.fromHtml renders the markup.
                    for (ShippingPrice price : response.body().getPrices()) {
                        msg += "هزینه ارسال برای <font color='red'>" + price.getName() +
                                "</font> مبلغ <font color='red'>" + StringTools.toPersianDigit("" + price.getPrice()) + "</font> تومان<br/>";
                    }
                    tv_shipping_price.setText(Html.fromHtml(msg));
                }

            }

            @Override
            public void onFailure(Call<ShippingInfoResponse> call, Throwable t) {
                getMainActivity().closeProgressDialog();
            }
        }, getMainActivity()));
    }

    @Override
    public void onClick(View v) {
        if (!validateFields())
            return;
        getMainActivity().showProgressDialog();
        AddShippingAddressRequest request = new AddShippingAddressRequest();
        AddressModel model = new AddressModel();
        model.setAddress(et_address.getText().toString());
        // Empty fields are skipped, leaving the model's default; mobile and postal code go through
        // the long parser because values such as 09123456789 exceed the int range.
        if (et_citycode.getText().length() > 0)
            model.setCityCode(StringTools.getIntegerOrZero("" + et_citycode.getText()));
        if (et_mobilenumber.getText().length() > 0)
            model.setMobileNumber(StringTools.getLongOrZero("" + et_mobilenumber.getText()));
        if (et_phonenumber.getText().length() > 0)
            model.setPhoneNumber(StringTools.getIntegerOrZero("" + et_phonenumber.getText()));
        model.setName(et_name.getText().toString());
        if (et_postalcode.getText().length() > 0)
            model.setPostalCode(StringTools.getLongOrZero("" + et_postalcode.getText()));
        request.setAddress(model);

        ApiClient.getService().addShippingInfo(request).enqueue(new RetroCallback<>(new Callback<AddShippingAddressResponse>() {
            @Override
            public void onResponse(Call<AddShippingAddressResponse> call, Response<AddShippingAddressResponse> response) {
                // The basket is completed only after addShippingInfo reaches onResponse, so the
                // address is sent before completion is requested.
                ApiClient.getService().completingBasket(RequestHeader.getDefault()).enqueue(new RetroCallback<>(new Callback<CompletingBasketResponse>() {
                    @Override
                    public void onResponse(Call<CompletingBasketResponse> call, Response<CompletingBasketResponse> response) {
                        getMainActivity().closeProgressDialog();
                        // The cached start info may not be loaded; when it is, its basket count is
                        // reset to 0 after the basket is completed.
                        if (AppStartInfoManager.getInstance().getAppStartInfoResponse() != null) {
                            AppStartInfoManager.getInstance().getAppStartInfoResponse().setBasketCount(0);
                        }
                        getMainActivity().showCompletedBasket();
                    }

                    @Override
                    public void onFailure(Call<CompletingBasketResponse> call, Throwable t) {
                        getMainActivity().closeProgressDialog();
                        Toast.makeText(getContext(), "لطفا دویاره سعی کنید", Toast.LENGTH_LONG).show();
                    }
                }, getMainActivity()));
            }

            @Override
            public void onFailure(Call<AddShippingAddressResponse> call, Throwable t) {
                // The error message is shown first and then the progress dialog is closed, ending
                // this request chain.
                getMainActivity().showMessageDialog("اطلاعات پستی", "خطا در ذخیره اطلاعات پستی. لطفا دوباره تلاش کنید", null);
                getMainActivity().closeProgressDialog();
            }
        }, getMainActivity()));

    }

    /**
     * Fields are checked in order and the first failure stops the check, so only one error is
     * shown at a time. Name and address must be non-empty; the mobile number needs at least 11
     * characters starting with "09", so "0912345678" with 10 characters fails. Because of ||,
     * substring runs only when the length check passed, so short text never reaches it.
     */
    private boolean validateFields() {
        if (et_name.getText().toString().equals("")) {
            et_name.setError("وارد کردن نام گیرنده الزامی میباشد");
            return false;
        }
        if (et_address.getText().toString().equals("")) {
            et_address.setError("وارد کردن آدرس گیرنده الزامی میباشد");
            return false;
        }
        if (et_mobilenumber.getText().length() < 11 || !et_mobilenumber.getText().toString().substring(0, 2).equals("09")) {
            et_mobilenumber.setError("شماره موبایل گیرنده صحیح نیست");
            return false;
        }
        return true;
    }
}
