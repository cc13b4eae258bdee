// Stand-in for Google Analytics (com.google.android.gms.analytics), whose implementation no registry
// here serves. It sends nothing; it reads the tracker's XML settings and keeps a client id.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics(context);
        return instance;
    }

    /** Reads the {@code <string name="...">value</string>} entries of the given XML resource. */
    public Tracker newTracker(int xmlResId) {
        Map<String, String> settings = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        try {
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "string".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    settings.put(name, parser.nextText());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("bad tracker XML", e);
        } finally {
            parser.close();
        }
        return new Tracker(context, settings);
    }
}
