package ir.quarenia.divaan.common;

import java.util.Calendar;
import java.util.Date;

/**
 * Solar Hijri date of today, converted from the Gregorian calendar with the 33-year-cycle leap
 * rules and their break years (valid for Solar Hijri years 1 to 3177).
 */
public class PersianCalendar {
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    private int year;
    private int month;
    private int day;

    public PersianCalendar() {
        this(new Date());
    }

    PersianCalendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int gy = c.get(Calendar.YEAR);
        int dayNumber = gregorianToDayNumber(gy, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));

        year = gy - 621;
        int[] marchAndLeap = marchDayAndLeap(year);
        int k = dayNumber - gregorianToDayNumber(gy, 3, marchAndLeap[0]);
        if (k >= 0) {
            if (k <= 185) {
                month = 1 + k / 31;
                day = k % 31 + 1;
                return;
            }
            k -= 186;
        } else {
            year--;
            k += 179;
            if (marchAndLeap[1] == 1)
                k++;
        }
        month = 7 + k / 30;
        day = k % 30 + 1;
    }

    /**
     * Calendar.YEAR, Calendar.MONTH (0 for Farvardin) or Calendar.DAY_OF_MONTH.
     */
    public int get(int field) {
        switch (field) {
            case Calendar.YEAR:
                return year;
            case Calendar.MONTH:
                return month - 1;
            case Calendar.DAY_OF_MONTH:
                return day;
            default:
                throw new IllegalArgumentException("field " + field);
        }
    }

    /**
     * For Solar Hijri year jy: the March day of Gregorian year jy + 621 on which it starts (Nowruz),
     * and its place in the leap cycle (0 for a leap year; 1 when the year before jy is leap).
     */
    private static int[] marchDayAndLeap(int jy) {
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm)
                break;
            leapJ += jump / 33 * 8 + jump % 33 / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4)
            leapJ++;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6)
            n = n - jump + (jump + 4) / 33 * 33;
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1)
            leap = 4;
        return new int[]{march, leap};
    }

    /**
     * Julian day number of a Gregorian date.
     */
    private static int gregorianToDayNumber(int gy, int gm, int gd) {
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }
}
