/*
 * Wraps the app's default SharedPreferences as a static key-value store. The KEY_ constants name
 * the entries. The generic setValue and get*Value methods work on any key, and typed store/get
 * pairs cover fixed entries such as token, mobile number, user identity, app-start JSON and two
 * timestamps. Writes use commit(), which saves synchronously on the calling thread;
 * setConferenceClicked is the one exception and uses apply(). Missing entries read back as "", -1,
 * false or 0 depending on the method, so a caller cannot tell an absent entry from a stored value
 * equal to that default.
 */
package ir.quarenia.divaan.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedHelper {

    public static final String KEY_SHOWOFF_VIEWED_PREF = "showoff_viewed";
    public static final String KEY_RUN_COUNT = "run_count";
    public static final String KEY_INAPP_VIEWED = "inapppurchase_viewed";
    public static final String KEY_FONT_SIZE = "fontsize";
    public static final String KEY_FONT_NAME = "fontname";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_CONFERENCE = "keyconference";
    public static final String KEY_MOBILENUMBER = "mobilenumber";
    public static final String KEY_ACTIVATIONREQUESTTIME = "activationrequesttime";
    public static final String KEY_BOOK_BOOKMARK_PREFIX = "poet_bookmark_";
    public static final String KEY_PODCASTUPDATETIME = "podcastupdatetime";
    public static final String KEY_USERNAME = "keyusername";
    public static final String KEY_DISPLAYNAME = "keydisplayname";
    public static final String KEY_AVATARGUID = "keyavatarguid";
    public static final String KEY_USERGUID = "keyuserguid";
    public static final String KEY_LASTAPPSTARTINFOJSON = "lastappstartinfojson";

    /**
     * This is resolved once, when the class initializes, so Hi.context must already be set before
     * any method here is first called. The store/get pairs below ignore this field and look the
     * preferences up again on each call.
     */
    private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Hi.context);

    public static void setValue(String key, String value) {
        // commit() blocks until the write finishes and returns a success flag, which is dropped
        // here. Writing the same key with another type replaces the old value.
        prefs.edit().putString(key, value).commit();
    }

    public static void setValue(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public static void setValue(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public static String getStringValue(String key) {
        return prefs.getString(key,"");
    }

    public static int getIntValue(String key) {
        // Returns -1 when the key is absent. Reading a key that was stored as a String, boolean or
        // long throws ClassCastException.
        return prefs.getInt(key, -1);
    }

    public static boolean getBooleanValue(String key) {
        return prefs.getBoolean(key, false);
    }

    public static int getRunCount() {
        // Example: on first launch the key is absent, so getIntValue gives -1 and this method
        // returns 0; a stored 5 returns 5.
        int value = getIntValue(KEY_RUN_COUNT);
        if (value < 0) {
            return 0;
        }
        return value;
    }

    public static void setConferenceClicked() {
        // apply() updates memory at once and writes to disk in the background, so unlike the other
        // setters this call does not block. Reads in the same process already see true.
        prefs.edit().putBoolean(KEY_CONFERENCE, true).apply();
    }

    public static void storeToken(String token) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Hi.context).edit();
        editor.putString(KEY_TOKEN, token);
        editor.commit();
    }

    public static String getToken() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Hi.context);
        return prefs.getString(KEY_TOKEN, "");
    }

    public static void storeMobileNumber(String mobileNumber) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Hi.context).edit();
        editor.putString(KEY_MOBILENUMBER, mobileNumber);
        editor.commit();
    }

    public static String getMobileNumber() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Hi.context);
        return prefs.getString(KEY_MOBILENUMBER, "");
    }

    public static void storeLastActivationRequestTime(long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Hi.context).edit();
        // The value is stored as a long, so read it only through getLastActivationRequestTime;
        // getIntValue on this key would throw ClassCastException.
        editor.putLong(KEY_ACTIVATIONREQUESTTIME, value);
        editor.commit();
    }

    public static long getLastActivationRequestTime() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Hi.context);
        // Returns 0 until a time has been stored.
        return prefs.getLong(KEY_ACTIVATIONREQUESTTIME, 0);
    }

    public static void storeLastPodcastUpdateTime(long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Hi.context).edit();
        // The same long-only rule applies as for the activation time; 0 is returned until the
        // first store.
        editor.putLong(KEY_PODCASTUPDATETIME, value);
        editor.commit();
    }

    public static long getLastPodcastUpdateTime() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Hi.context);
        return prefs.getLong(KEY_PODCASTUPDATETIME, 0);
    }


    public static void storeUserName(String username) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Hi.context).edit();
        editor.putString(KEY_USERNAME, username);
        editor.commit();
    }

    public static String getUserName() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Hi.context);
        return prefs.getString(KEY_USERNAME, "");
    }



    public static void storeDisplayName(String displayname) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Hi.context).edit();
        editor.putString(KEY_DISPLAYNAME, displayname);
        editor.commit();
    }

    public static String getDisplayName() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Hi.context);
        return prefs.getString(KEY_DISPLAYNAME, "");
    }


    public static void storeAvatarGuid(String avatarguid) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Hi.context).edit();
        editor.putString(KEY_AVATARGUID, avatarguid);
        editor.commit();
    }

    public static String getAvatarGuid() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Hi.context);
        return prefs.getString(KEY_AVATARGUID, "");
    }

    public static void storeUserGuid(String userguid) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Hi.context).edit();
        editor.putString(KEY_USERGUID, userguid);
        editor.commit();
    }

    public static String getUserGuid() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Hi.context);
        return prefs.getString(KEY_USERGUID, "");
    }


    public static void  storeLastAppstartInfo(String jsonappstartinfo) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Hi.context).edit();
        // The JSON text is kept exactly as given and nothing here parses it; getLastAppStartInfo
        // returns "" until this has run once.
        editor.putString(KEY_LASTAPPSTARTINFOJSON, jsonappstartinfo);
        editor.commit();

    }

    public static String getLastAppStartInfo(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Hi.context);
        return prefs.getString(KEY_LASTAPPSTARTINFOJSON, "");
    }

}
