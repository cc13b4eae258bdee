// Stand-in for the Pushe push-notification library (co.ronash.pushe), which no registry here serves.
package co.ronash.pushe;

import android.content.Context;

public class Pushe {
    private static boolean initialized;

    public static void initialize(Context context, boolean option) {
        initialized = true;
    }
}
