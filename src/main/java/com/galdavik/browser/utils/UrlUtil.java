package com.galdavik.browser.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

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

    /**
     * The address as it can be loaded: unchanged when it has a scheme, else given one.
     */
    public static String verifyUrl(String url) {
        if (TextUtils.isEmpty(url) || URLUtil.isValidUrl(url)
                || url.matches("(?i)^[a-z][a-z0-9+.-]*:(?!\\d{1,5}(?:[/?#].*)?$).*")) {
            return url;
        }
        return URLUtil.guessUrl(url.trim());
    }

    /**
     * True when the input reads as search words rather than an address: it has a space, or no
     * dot and no scheme.
     */
    public static boolean isKeyword(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        String text = input.trim();
        if (text.contains("://") || text.startsWith("about:") || text.startsWith("javascript:")) {
            return false;
        }
        return text.contains(" ") || !text.contains(".");
    }
}
