/*
 * Application subclass that sets up the process and exposes shared state through static fields.
 * onCreate stores the application context, starts push and in-app purchase services, and switches
 * the locale to Persian. It then creates the analytics tracker, makes the data folders, and
 * records screen density, size, the inflater and the font manager. Static accessors here and in
 * the other helpers read these values, so they hold only after onCreate. reloadApp restarts the
 * app by scheduling the splash screen and then ending the process.
 */
package ir.quarenia.divaan.common;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;

import co.ronash.pushe.Pushe;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import ir.quarenia.divaan.InAppPurchase.util.ProductPurchaseManager;
import ir.quarenia.divaan.R;
import ir.quarenia.divaan.activities.SplashActivity;
import ir.quarenia.divaan.datalayer.DivaanSqlHelper;
import ir.quarenia.divaan.datalayer.GanjoorDbBrowser;
import ir.quarenia.divaan.listener.HiSmsListener;
import ir.quarenia.divaan.manager.FontManager;

import java.io.File;
import java.util.Locale;

public class Hi extends Application {
    public static Context context;
    public static Resources resources;
    public static LayoutInflater inflater;
    public static String packageName = "";
    public static HiSmsListener hiSmsListener;
    public static GanjoorDbBrowser dbBrowser;
    public static String hightlightString = "";
    public static float screenDensity;
    public static float baseDensity = 3;
    public static FontManager fontManager;
    public static DivaanSqlHelper divaanSqlHelper;
    public static final String DATABASE_NAME = "divan.db";
    public static final String DATA_PATH = "/data/data/ir.quarenia.divaan/files/";
    public static final String DATABASE_PATH = "/data/data/ir.quarenia.divaan/databases/";
    /**
     * Three product entries separated by '|', each holding four '&'-separated fields; onCreate
     * hands the string to ProductPurchaseManager.init.
     */
    public static final String productsCSV = "donate_2000&donate_2000&donate_2000&20000"
            + "|donate_5000&donate_5000&donate_5000&50000"
            + "|donate_10000&donate_10000&donate_10000&100000";

    private static Tracker mTracker;

    /**
     * Null until onCreate creates the tracker.
     */
    public static Tracker getDefaultTracker() {
        return mTracker;
    }

    private static float screenWidth;

    public static float getScreenWidth() {
        return screenWidth;
    }

    private static float screenHeight;

    public static float getScreenHeight() {
        return screenHeight;
    }


    /**
     * Schedules SplashActivity about 100 ms ahead through AlarmManager, then exits the process so
     * the alarm starts a fresh one. FLAG_CANCEL_CURRENT replaces any pending intent that has the
     * same request code.
     */
    public static void reloadApp() {


        final Intent mStartActivity = new Intent(context, SplashActivity.class);

        int mPendingIntentId = 123456;
        final PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        final AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because the purchase manager and updateResources both read Hi.context.
        context = this.getApplicationContext();

        Pushe.initialize(this, true);
        ProductPurchaseManager.getInstanse().init(Hi.context, productsCSV);
        ProductPurchaseManager.getInstanse().start();


        // On API 17 and up this replaces Hi.context with a Persian-configured context. The package
        // name, system services and font manager below are then all obtained through that context.
        updateResources();

        // The tracker is created once per process and also reports uncaught exceptions.
        if (mTracker == null) {
            // Obtain the shared Tracker instance.
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(getApplicationContext());
            mTracker = analytics.newTracker(R.xml.global_tracker);
            mTracker.enableExceptionReporting(true);

        }

        resources = getResources();
        packageName = context.getPackageName();
        // create required folders
        (new File(DATABASE_PATH)).mkdirs();
        (new File(DATA_PATH)).mkdirs();

        screenDensity = getResources().getDisplayMetrics().density;

        inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        WindowManager wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        // Size is in pixels and is read once at startup, so getScreenWidth and getScreenHeight
        // keep these values after a rotation.
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        fontManager = FontManager.getInstanse(context);

    }

    /**
     * Looks up a resource id by name in this package; getIdentifier returns 0 when no resource
     * matches.
     */
    public static int getMipmapId(String resName) {
        return resources.getIdentifier(resName, "mipmap", packageName);
    }

    public static int getDrawableId(String resName) {
        return resources.getIdentifier(resName, "drawable", packageName);
    }

    /**
     * Sets the JVM default locale to Persian. On API 17 and up a new configuration context
     * replaces Hi.context; older platforms instead update the shared Resources in place.
     */
    private static Context updateResources() {
        Locale locale = new Locale("fa");
        Locale.setDefault(locale);

        Resources res = Hi.context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            context = Hi.context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return context;
    }

}
