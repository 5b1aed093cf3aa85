// Stand-in for the app's ad time recorder (ads are not rebuilt).
package util;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * When the last splash ad showed, and the app's package and version. No ad ever shows, so the
 * last time is -1.
 */
public class AdTimeRecorder {
    public static long getLastTime() {
        return -1;
    }

    public static PackageInfo getPackageInfo() {
        Application app = ActivityThread.currentApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static long getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.getLongVersionCode();
    }
}
