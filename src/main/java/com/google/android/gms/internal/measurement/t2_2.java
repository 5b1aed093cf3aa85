package com.google.android.gms.internal.measurement;

import app.AppContext;

/**
 * The app's check for other installed apps.
 */
public class t2_2 {

    /**
     * True when the package is installed on the device.
     */
    public static boolean c(String packageName) {
        try {
            AppContext.getInstance().context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
