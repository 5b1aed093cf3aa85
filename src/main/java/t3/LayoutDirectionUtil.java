package t3;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Layout direction helper: tells whether the current language is written right to left, and
 * mirrors directional icons for it.
 */
public class LayoutDirectionUtil {

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Mirrors a directional icon in right-to-left languages.
     */
    public static void apply(View view) {
        view.setScaleX(isRtl() ? -1 : 1);
    }

    /**
     * When the ad placement named by key was last shown (ms), 0 if never.
     */
    public static long getShowTime(String key) {
        return com.mobile.utils.SPUtils.getLong(key);
    }

    /**
     * The placement's show count is kept under key + "_ext"; callers clear it to start a new
     * period.
     */
    public static boolean isShowLimitReached(String key, long maxCount) {
        return com.mobile.utils.SPUtils.getInt(key + "_ext") >= maxCount;
    }

    public static void recordShow(String key) {
        com.mobile.utils.SPUtils.put(key, System.currentTimeMillis());
        com.mobile.utils.SPUtils.put(key + "_ext", com.mobile.utils.SPUtils.getInt(key + "_ext") + 1);
    }

    /**
     * A random positive number of the given count of digits (first digit not 0), used as an id.
     */
    public static long randomNumber(int digits) {
        java.util.Random random = new java.util.Random();
        long number = 1 + random.nextInt(9);
        for (int i = 1; i < digits; i++) {
            number = number * 10 + random.nextInt(10);
        }
        return number;
    }
}
