/*
 * Request body that adds an int value under the key Otp to BaseRequestModel's fields.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

public class OtpVerifyRequest extends BaseRequestModel {

    @SerializedName("Otp")
    private int otp;

    public void setOtp(int otp) {
        this.otp = otp;
    }
}
