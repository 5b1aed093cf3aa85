package util;

import android.content.Context;

import app.AppContext;

/**
 * Facts about the installed app.
 */
public class AppInfoUtil {

    /** When the app was first installed (ms), or 0 when unknown. */
    public static long getInstallTime() {
        Context context = AppContext.getInstance().context;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }
}
