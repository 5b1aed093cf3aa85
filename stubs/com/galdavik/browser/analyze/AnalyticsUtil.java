// Stand-in for the analytics backend (not rebuilt; nothing is sent or stored).
package com.galdavik.browser.analyze;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

/**
 * Analytics events. Nothing is recorded; with FORCE_LOG_MODE on (developer screen) each event is
 * written to the debug log.
 */
public class AnalyticsUtil {
    private static final String TAG = "AnalyticsUtil";

    public static boolean FORCE_LOG_MODE = false;

    public static void init(Context context) {
    }

    /**
     * Logs an event with up to two parameters (for example a category and a value).
     */
    public static void logEvent(String event, String... params) {
        if (FORCE_LOG_MODE) {
            Log.d(TAG, event + " " + Arrays.toString(params));
        }
    }

    public static void logEventMap(String event, Map<String, String> params) {
        if (FORCE_LOG_MODE) {
            Log.d(TAG, event + " " + params);
        }
    }

    public static void menuSwitchEvent(String event, boolean on) {
        logEvent(event, on ? "on" : "off");
    }

    public static void settingsSwitchEvent(String event, boolean on) {
        logEvent(event, on ? "on" : "off");
    }

    public static void closePushMessageEvent(boolean on) {
        logEvent("msg_notification", on ? "on" : "off");
    }

    public static void visitWebsiteEvent(String host) {
        logEvent("visit_website", host);
    }
}
