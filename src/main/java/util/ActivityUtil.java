package util;

import android.app.Activity;

/**
 * Activity state checks.
 */
public class ActivityUtil {

    /**
     * True while the activity is neither finishing nor destroyed.
     */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
