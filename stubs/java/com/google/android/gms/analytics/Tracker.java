// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics), whose implementation
// no registry here serves. It sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;

public class Tracker {
    private final Context context;
    private final Map<String, String> settings;
    private boolean exceptionReporting;

    Tracker(Context context, Map<String, String> settings) {
        this.context = context;
        this.settings = settings;
    }

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    /** "&cid" is the client id: a random UUID made on first use and kept for the install. */
    public String get(String key) {
        if (!"&cid".equals(key))
            return settings.get(key);
        SharedPreferences prefs = context.getSharedPreferences("analytics_standin", Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString();
            prefs.edit().putString("cid", cid).apply();
        }
        return cid;
    }
}
