package com.galdavik.browser.utils;

import com.mobile.utils.SPUtils;

/**
 * Web page helpers shared by the page view and the web screen.
 */
public class WebHelper {

    /**
     * Marks a new download, so the menu shows the red point on its download entry.
     */
    public static void notifyDownloadRedDot() {
        SPUtils.put("key_download_notice", true);
    }
}
