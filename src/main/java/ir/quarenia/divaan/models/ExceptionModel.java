/*
 * Error body that Gson reads from the keys ErrorCode and ErrorMessage; it offers getters only.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

public class ExceptionModel {

    @SerializedName("ErrorCode")
    private int errorCode;

    @SerializedName("ErrorMessage")
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
