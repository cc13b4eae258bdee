/*
 * Response model that adds a Token string, read from the key Token, to BaseResponseModel's fields.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

public class OtpVerifyResponse extends BaseResponseModel {

    @SerializedName("Token")
    private String token;

    public String getToken() {
        return token;
    }
}
