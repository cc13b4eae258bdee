/*
 * Two helpers that need an activity: a check for an active network connection and opening the
 * dialer with the support number.
 */
package ir.quarenia.divaan.common;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import ir.quarenia.divaan.activities.MainActivity;

public class Tools {
    // Placeholder: the project holds no support phone number.
    private static final String SUPPORT_PHONE = "02100000000";

    public static boolean isNetworkAvailable(MainActivity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // False when there is no active network at all, where getActiveNetworkInfo returns null,
        // and also when one exists but is not yet connected.
        return info != null && info.isConnected();
    }

    public static void call(MainActivity activity) {
        // ACTION_DIAL only fills the number into the dialer; the user still places the call, so no
        // call permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SUPPORT_PHONE)));
    }
}
