/*
 * Shows a profile form whose name, email, gender and Persian-calendar birth date are loaded from
 * the server and saved back. onCreateView binds the views and fills the three date spinners, each
 * with a placeholder at position 0. Only then does it start the load in fill, because the response
 * sets spinner selections by position and the adapters must already exist. onClick builds an
 * update request from the form, rejects day 31 in months after the sixth, and sends it. On success
 * the user is cached, and the screen either moves on to the shipping address step or closes,
 * depending on the flag passed to getInstance.
 */
package ir.quarenia.divaan.fragments;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.AppStartInfoManager;
import ir.quarenia.divaan.common.PersianCalendar;
import ir.quarenia.divaan.listener.RetroCallback;
import ir.quarenia.divaan.manager.FontManager;
import ir.quarenia.divaan.models.GenderType;
import ir.quarenia.divaan.models.RequestHeader;
import ir.quarenia.divaan.models.UpdateUserInfoRequest;
import ir.quarenia.divaan.models.UpdateUserInfoResponse;
import ir.quarenia.divaan.models.UserInfoResponse;
import ir.quarenia.divaan.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key for the flag stored by getInstance and read back in onCreateView.
     */
    private static final String InfoTypeKey = "infotypekey";
    private LinearLayout btn_save;
    private EditText et_name, et_lastname, et_email;
    private RadioGroup radio_gender;
    /**
     * Positions map to values: day and month positions equal the number, year position p means
     * year p + 1319, and position 0 is the unset placeholder in all three.
     */
    private AppCompatSpinner sp_day, sp_mounth, sp_year;
    ArrayAdapter<String> adapterY, adapterD, adapterM;
    /**
     * True when built with getInstance(true); after a successful save it sends the user on to the
     * shipping address instead of closing this screen. Stays false if the argument is absent.
     */
    private boolean isFromBasket;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info_input, null);
        // The options menu is enabled so that onCreateOptionsMenu runs and can clear the items
        // already in the menu.
        setHasOptionsMenu(true);
        FontManager.getInstanse(getContext());
        FontManager.overrideTypeface(view, FontManager.getInstanse(getContext()).getAppBaseFont());
        Bundle bundle = getArguments();
        if (bundle.containsKey(InfoTypeKey))
            isFromBasket = bundle.getBoolean(InfoTypeKey);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_lastname = (EditText) view.findViewById(R.id.et_lastname);
        et_email = (EditText) view.findViewById(R.id.et_email);
        radio_gender = (RadioGroup) view.findViewById(R.id.radio_gender);
        btn_save = (LinearLayout) view.findViewById(R.id.btn_save);
        sp_day = (AppCompatSpinner) view.findViewById(R.id.sp_day);
        sp_mounth = (AppCompatSpinner) view.findViewById(R.id.sp_mounth);
        sp_year = (AppCompatSpinner) view.findViewById(R.id.sp_year);
        // The day spinner always gets 31 entries; month length is only checked on save, and only
        // for day 31 after month 6.
        fillSpinnersDay(31);
        fillSpinnersMounth();
        fillSpinnersYear();
        btn_save.setOnClickListener(this);
        fill();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item from the menu so this screen shows none.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds a placeholder plus days 1..d, so position i is day i; with d = 31 the list has 32
     * entries.
     */
    public void fillSpinnersDay(int d) {


        List<String> areas = new ArrayList<String>();
        areas.add("روز");
        for (int i = 1; i <= d; i++) {
            areas.add("" + i);
        }
        adapterD = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_spinner_item, areas);
        adapterD.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_day.setSelection(0);
        sp_day.setAdapter(adapterD);

    }

    /**
     * A placeholder, then the twelve Persian month names in calendar order, so position m is month
     * m (1 to 12).
     */
    public void fillSpinnersMounth() {


        List<String> areas = new ArrayList<String>();
        areas.add("ماه");
        areas.add("فروردین");
        areas.add("اردیبهشت");
        areas.add("خرداد");
        areas.add("تیر");
        areas.add("مرداد");
        areas.add("شهریور");
        areas.add("مهر");
        areas.add("آبان");
        areas.add("آذر");
        areas.add("دی");
        areas.add("بهمن");
        areas.add("اسفند");

        adapterM = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_spinner_item, areas);
        adapterM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_mounth.setSelection(0);
        sp_mounth.setAdapter(adapterM);

    }

    /**
     * Lists the placeholder, then every year from 1320 up to the current Persian year inclusive.
     * Position p therefore holds year p + 1319; for example, position 1 is 1320.
     */
    public void fillSpinnersYear() {


        List<String> areas = new ArrayList<String>();
        areas.add("سال");
        PersianCalendar persianCalendar = new PersianCalendar();
        for (int i = 1320; i <= persianCalendar.get(Calendar.YEAR); i++) {
            areas.add("" + i);
        }
        adapterY = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_spinner_item, areas);
        adapterY.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_year.setSelection(0);
        sp_year.setAdapter(adapterY);

    }

    /**
     * Fetches the current user and fills the form. The progress dialog opened here is closed in
     * both callbacks. RetroCallback delivers onResponse only for accepted responses or HTTP 429;
     * every other outcome goes to onFailure, which leaves the form as it was.
     */
    private void fill() {
        getMainActivity().showProgressDialog();

        ApiClient.getService().getUser(RequestHeader.getDefault()).enqueue(new RetroCallback<>(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                getMainActivity().closeProgressDialog();


                et_name.setText(response.body().getUser().getName());
                et_lastname.setText(response.body().getUser().getLastName());
                et_email.setText(response.body().getUser().getEmail());
                // Man is the default, replaced below only when the server gives a non-null WOMAN
                // gender.
                radio_gender.check(R.id.radio_man);
                // The birth day and month from the server are used directly as positions, relying
                // on the placeholder at 0: day 15 selects entry 15, and 0 keeps the placeholder.
                sp_day.setSelection(response.body().getUser().getBirth_d());
                sp_mounth.setSelection(response.body().getUser().getBirth_m());
                // This is the inverse of the year offset. For example, 1365 - 1319 = 46. A year unset
                // (0) or before 1320 leaves the placeholder.
                sp_year.setSelection(Math.max(0, response.body().getUser().getBirth_y() - 1319));
                if (response.body().getUser().getGender() != null) if (response.body().getUser().getGender() == GenderType.WOMAN)
                    radio_gender.check(R.id.radio_woman);

            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                // On failure the dialog is closed and no message is shown, so the fields keep
                // their layout contents.
                getMainActivity().closeProgressDialog();

            }
        }, getMainActivity()));

    }

    /**
     * Copies the form into an update request and sends it. The birth date is set only when all
     * three spinners are past the placeholder, so a partly chosen date is left out of the request.
     * Any gender selection other than the man button, including none checked, is sent as WOMAN.
     */
    @Override
    public void onClick(View view) {
        getMainActivity().showProgressDialog();
        UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest();
        updateUserInfoRequest.getUserProfileModel().setName("" + et_name.getText());
        updateUserInfoRequest.getUserProfileModel().setLastName("" + et_lastname.getText());
        updateUserInfoRequest.getUserProfileModel().setEmail("" + et_email.getText());
        updateUserInfoRequest.getUserProfileModel().setGender(radio_gender.getCheckedRadioButtonId() == R.id.radio_man ? GenderType.MAN : GenderType.WOMAN);
        if (sp_day.getSelectedItemPosition() > 0 && sp_mounth.getSelectedItemPosition() > 0 && sp_year.getSelectedItemPosition() > 0) {

            int day = sp_day.getSelectedItemPosition();
            int mounth = sp_mounth.getSelectedItemPosition();
            // This is the inverse of the year list layout: position 46 gives 46 + 1320 - 1 = 1365.
            int year = sp_year.getSelectedItemPosition() + 1320 - 1;
            updateUserInfoRequest.getUserProfileModel().setBirth_d(day);
            updateUserInfoRequest.getUserProfileModel().setBirth_m(mounth);
            updateUserInfoRequest.getUserProfileModel().setBirth_y(year);

            // Months 7 to 12 of the Persian calendar have at most 30 days. So day 31 with, say,
            // month 8 closes the dialog, shows an error and sends nothing.
            if (mounth > 6) {
                if (day == 31) {
                    getMainActivity().closeProgressDialog();
                    getMainActivity().showMessageDialog("تاریخ تولد", "تاریخ تولد صحیح نیست.", null);
                    return;
                }
            }
        }
        ApiClient.getService().updateUserProfile(updateUserInfoRequest).enqueue(new RetroCallback<>(new Callback<UpdateUserInfoResponse>() {
            @Override
            public void onResponse(Call<UpdateUserInfoResponse> call, Response<UpdateUserInfoResponse> response) {
                getMainActivity().closeProgressDialog();

                // The user is cached and the toast shown only when the response carries a user;
                // the presenter refresh and the navigation below run either way.
                if (response.body().getUser() != null) {
                    AppStartInfoManager.getInstance().setUserInfo(response.body().getUser());
                    Toast.makeText(getMainActivity(), R.string.text_user_info_saved, Toast.LENGTH_SHORT).show();
                }

                getMainActivity().getPresenter().updateUserInfo();
                // When opened from the basket, the flow continues to the shipping address;
                // otherwise this fragment is removed to go back.
                if (isFromBasket) {
                    getMainActivity().getShippingAddress();
                } else {

                    getMainActivity().removeLastFragment();
                }
            }

            @Override
            public void onFailure(Call<UpdateUserInfoResponse> call, Throwable t) {
                // The same fixed message is shown whatever the cause, whether RetroCallback passed
                // a server error text or its generic transport message.
                getMainActivity().showMessageDialog("اطلاعات پستی", "خطا در ذخیره اطلاعات کاربری. لطفا دوباره تلاش کنید", null);
                getMainActivity().closeProgressDialog();

            }
        }, getMainActivity()));

    }

    /**
     * Creates the fragment with its flag in the arguments bundle, which the framework keeps when
     * it recreates the fragment, so onCreateView can always read it back.
     */
    public static UserInfoFragment getInstance(boolean isFromBasket) {
        UserInfoFragment fr = new UserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(InfoTypeKey, isFromBasket);
        fr.setArguments(bundle);
        return fr;
    }
}
