/*
 * Collects argument key constants and a simple timing log helper.
 */
package ir.quarenia.divaan.common;

import android.util.Log;

public class General {
    public static final String ARG_TYPE = "type";
    public static final String ARG_TITLE = "title";
    public static final String ARG_CAT_ID = "cat_id";
    public static final String ARG_PODCAST_ID = "podcast_id";
    public static final String ARG_POET_TYPE = "poet_type";
    public static final String ARG_POET_ID = "poet_cat_id";
    public static final String ARG_RESOURCE_ID = "resourceid";
    public static final String ARG_POSITION = "position";
    public static final String ARG_IMAGE_ID = "imageod";
    public static final String ARG_IS_JUST_ABOUT = "is_just_about";
    public static final String ARG_POEM_ID = "poem_id";


    /**
     * Logs System.nanoTime converted to milliseconds under the given tag. The value has no fixed
     * origin, so only the difference between two such log lines means anything.
     */
    public static void logTime(String TAG) {
        long t = System.nanoTime() / 1000000;
        Log.i("DIVANTIME", TAG + " TIME:" + t);
    }

}
