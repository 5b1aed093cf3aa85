package util;

import app.AppContext;

/**
 * The app's check for other installed apps.
 */
public class PackageUtil {

    /**
     * True when the package is installed on the device.
     */
    public static boolean isInstalled(String packageName) {
        try {
            AppContext.getInstance().context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
