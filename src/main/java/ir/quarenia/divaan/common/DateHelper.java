/*
 * Turns past timestamps into short Persian relative-age labels, and converts millisecond spans to
 * whole hours or elapsed seconds. getPassedTime adapts a Date to getDisplayableTime, which
 * compares a millisecond epoch value against the current clock.
 */
package ir.quarenia.divaan.common;

import android.util.Log;

import java.util.Calendar;
import java.util.Date;

public class DateHelper {
    /**
     * Returns an empty string for a null date, and also when any exception is thrown, after
     * logging that exception.
     */
    public static String getPassedTime(Date date) {
        try {
            if (date == null)
                return "";
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            return getDisplayableTime(c.getTimeInMillis());
        } catch (Exception e) {
            Log.i("DIVAAN INFO:", e.getMessage());
        }
        return "";
    }

    /**
     * Truncates milliseconds to whole hours, so 5,400,000 ms gives 1.
     */
    public static int convertToHour(long value) {
        long s = value / 1000;
        long min = s / 60;
        long hour = min / 60;
        return (int) hour;
    }

    /**
     * Returns the seconds elapsed since a millisecond epoch time, truncated; the result is
     * negative when the time lies in the future.
     */
    public static long getPassedSeconds(long date) {
        Long now = System.currentTimeMillis();
        Long passedMili = now - date;
        return passedMili / 1000;
    }


    public static String getDisplayableTime(long date) {
        String dispLabel;
        Long now = System.currentTimeMillis();

        // Times equal to or later than now get an empty label.
        if (now > date) {
            long s = (now - date) / 1000;
            long min = s / 60;
            long hour = min / 60;
            long day = hour / 24;
            // Month and year counts divide by 31 and 365 days, while the thresholds below use
            // 30-day and 360-day spans. So 30 days gives month 0 and 40 days gives month 1, and
            // both use the single-month label; 100 days gives month 3.
            long month = day / 31;
            long year = day / 365;

            /*
            86400 seconds in a day
            2700 seconds in 45 minutes
            5400 seconds in 1.5 hours
            172800 seconds in 2 days
            2592000 seconds in 30 days
            31104000 seconds in 360 days
            */
            if (s < 2700) {
                dispLabel = min + " دقیقه پیش";
            } else if (s < 5400) {
                dispLabel = "1 ساعت پیش";
            } else if (s < 86400) {
                dispLabel = hour + " ساعت پیش";
            } else if (s < 172800) {
                dispLabel = "دیروز";
            } else if (s < 2592000) {
                dispLabel = day + " روز پیش";
            } else if (s < 31104000) {
                if (month <= 1) {
                    dispLabel = "1 ماه پیش";
                } else {
                    dispLabel = month + " ماه پیش";
                }
            } else {
                if (year <= 1) {
                    dispLabel = "1 سال پیش";
                } else {
                    dispLabel = year + " سال پیش";
                }
            }
        } else {
            dispLabel = "";
        }
        return dispLabel;
    }
}
