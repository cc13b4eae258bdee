/*
 * Builds a lowercase device key by wrapping the Android ID in a fixed prefix and suffix; a missing
 * ID appears as the text "null".
 */
package ir.quarenia.divaan.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {
    public static String getDeviceUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return ("divaan" + androidId + "divaan").toLowerCase();
    }
}
