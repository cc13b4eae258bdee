/*
 * Returns when this app was first installed on the device, read from its own package info as
 * milliseconds since the epoch and wrapped in a Date.
 */
package ir.quarenia.divaan.common;

import android.content.pm.PackageManager;

import java.util.Date;

public class ApplicationHandler {
    public static Date getInstallTime() {
        try {
            return new Date(Hi.context.getPackageManager().getPackageInfo(Hi.context.getPackageName(), 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
