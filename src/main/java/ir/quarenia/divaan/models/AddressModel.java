/*
 * Gson model of a shipping address. Each field maps to the JSON key in its SerializedName, and the
 * getters and setters do no checks.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

/**
 * Numbers are kept without their leading zero; 0 means unset.
 */
public class AddressModel {

    @SerializedName("Name")
    private String name;

    @SerializedName("Address")
    private String address;

    @SerializedName("PostalCode")
    private long postalCode;

    /**
     * A ten-digit number such as 9123456789 is larger than int's maximum of 2147483647, so it
     * needs a long, as postalCode does; phoneNumber and cityCode are int and can hold at most
     * 2147483647.
     */
    @SerializedName("MobileNumber")
    private long mobileNumber;

    @SerializedName("PhoneNumber")
    private int phoneNumber;

    @SerializedName("CityCode")
    private int cityCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(long postalCode) {
        this.postalCode = postalCode;
    }

    public long getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public int getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(int phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }
}
