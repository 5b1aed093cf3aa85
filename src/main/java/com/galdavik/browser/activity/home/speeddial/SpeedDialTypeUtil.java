package com.galdavik.browser.activity.home.speeddial;

import com.mobile.utils.SPUtils;

import app.prefs.RemoteConfig;

/**
 * The home page speed dial types are displayed. Some can be turned on and off
 */
public class SpeedDialTypeUtil {

    /**
     * Only type 10006 can be turned off. The saved user choice wins, and remote config supplies
     * the default until one is saved.
     */
    public static boolean isDialTypeEnabled(SpeedDialEntity$DialType type) {
        if (type.dialType.equals(String.valueOf(10006))) {
            return SPUtils.getBoolean("home_switch_most_visited", RemoteConfig.getInstance().getBoolean("home_page_switch_most_visited"));
        }

        return true;
    }
}
