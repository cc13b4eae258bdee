/*
 * Declares the registration screen: mobile number and country input, a country list fed by an
 * AdapterCountryList, validation errors, and switching to activation or default views.
 */
package ir.quarenia.divaan.views;

import ir.quarenia.divaan.adapters.AdapterCountryList;

public interface IRegistrationView extends IBaseView {
    void initUi();
    void showValidationError(String msg);
    void showCodeValidationError(String msg);
    void showActivationView();
    void showDefaultView();
    void setCountryList(AdapterCountryList adapter);
    /**
     * Selects the country by list position, whereas setCountryText takes a string.
     */
    void setCountryCode(int position);
    void setCountryText(String code);
    void showCountryList();
    String getMobileNumber();
    String getCountryCode();
    void setFocusMobilenumber();
}
