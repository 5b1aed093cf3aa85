package com.galdavik.browser.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * URL helpers.
 */
public class UrlUtil {

    /**
     * The host of the URL, or null when it has none.
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getHost();
    }
}
