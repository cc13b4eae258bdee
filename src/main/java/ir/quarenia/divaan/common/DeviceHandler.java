/*
 * Produces a device identifier: the analytics client id when the tracker has one, otherwise a UUID
 * derived from the Android ID or, failing that, from the install time. It reads Hi's tracker and
 * context, so Hi.onCreate must have run first.
 */
package ir.quarenia.divaan.common;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceHandler {

    public static String getDeviceCode() {
        String cid = Hi.getDefaultTracker().get("&cid");

        if (cid != null && !cid.isEmpty())
            return cid;


        final TelephonyManager tm = (TelephonyManager) Hi.context.getSystemService(Context.TELEPHONY_SERVICE);

        String androidId = "" + Settings.Secure.getString(Hi.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String installTime = "" + ApplicationHandler.getInstallTime().getTime();

        // String concatenation turns a missing Android ID into the text "null", which this test
        // catches before switching to the install-time hash.
        if (androidId.isEmpty() || androidId.equals("null"))
            androidId = "" + ((long) installTime.hashCode() << 32);


        // Both UUID halves are the same sign-extended 32-bit hash, so the result depends only on
        // the string's hashCode.
        UUID deviceUuid = new UUID(androidId.hashCode(), androidId.hashCode());
        return deviceUuid.toString();


    }
}
