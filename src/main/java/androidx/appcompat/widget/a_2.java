package androidx.appcompat.widget;

import com.mobile.utils.SPUtils;

/**
 * The app's int preference read with the default first.
 */
public class a_2 {

    public static int c(int defaultValue, String key) {
        return SPUtils.getInt(key, defaultValue);
    }
}
