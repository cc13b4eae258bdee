/*
 * Builds the header that Gson sends as Token, MobileNumber and AppVersion. getDefault fills the
 * first two from the values SharedHelper has stored. The version code comes from the installed
 * package, looked up through Hi.context.
 */
package ir.quarenia.divaan.models;

import android.content.pm.PackageManager;

import com.google.gson.annotations.SerializedName;

import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.SharedHelper;

public class RequestHeader {

    @SerializedName("Token")
    private String token;

    @SerializedName("MobileNumber")
    private String mobileNumber;

    @SerializedName("AppVersion")
    private int appVersion;

    /**
     * The stored token and mobile number, and the installed version code the server checks.
     */
    public static RequestHeader getDefault() {
        RequestHeader header = new RequestHeader();
        header.token = SharedHelper.getToken();
        header.mobileNumber = SharedHelper.getMobileNumber();
        try {
            // If the package lookup throws, appVersion keeps its default of 0 and the header is
            // still returned.
            header.appVersion = Hi.context.getPackageManager().getPackageInfo(Hi.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return header;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
