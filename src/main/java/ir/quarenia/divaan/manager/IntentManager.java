/*
 * Sends text to the org.telegram.messenger package through a chooser titled with the app name, or
 * shows a short toast when that package is not installed. isAppAvailable performs the install
 * check and works for any package name.
 */
package ir.quarenia.divaan.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.Hi;

public class IntentManager {

    public static void intentMessageTelegram(String text){
        if (isAppAvailable(Hi.context, "org.telegram.messenger")) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setData(Uri.parse(text));
            sendIntent.setPackage("org.telegram.messenger");
            Hi.context.startActivity(Intent.createChooser(sendIntent, Hi.context.getString(R.string.app_name)));
        } else {
            //App is not installed
            Toast.makeText(Hi.context, "تلگرام نصب نشده است.", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isAppAvailable(Context context, String appName)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch turns that into false.
            pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
}
