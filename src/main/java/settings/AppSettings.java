package settings;

import com.mobile.utils.SPUtils;

import t3.LayoutDirectionUtil;

/**
 * Small app-wide settings: the layout direction, and a show limit for an ad place kept in two
 * preferences (the last show time under the key, the shows since the count was last cleared under
 * key + "_ext").
 */
public class AppSettings {

    public static boolean isRtl() {
        return LayoutDirectionUtil.isRtl();
    }

    public static long getLong(String key) {
        return SPUtils.getLong(key);
    }

    /** True once the place has been shown limit times since its count was cleared. */
    public static boolean hasShownRecently(String key, long limit) {
        return SPUtils.getInt(key + "_ext") >= limit;
    }

    public static void markShown(String key) {
        SPUtils.put(key, System.currentTimeMillis());
        SPUtils.put(key + "_ext", SPUtils.getInt(key + "_ext") + 1);
    }
}
