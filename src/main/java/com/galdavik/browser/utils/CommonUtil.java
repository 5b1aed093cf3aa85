package com.galdavik.browser.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.view.WindowInsets;

import java.util.Arrays;
import java.util.List;

import adconfig.AdSwitch;
import app.AppContext;
import util.Logger;

/**
 * General app helpers: process and screen checks, the ad rule, and the bundled shortcut icons
 * (assets {@code shortcut/<host>.png}, host without "www.").
 */
public class CommonUtil {

    /**
     * True in the app's main process (the one named after the package).
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return context.getPackageName().equals(process.processName);
                }
            }
        }
        return true;
    }

    /**
     * True when the activity's window has a display cutout.
     */
    public static boolean isNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < 28) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * True when the app's own ads must not be loaded: the ad switch is off.
     */
    public static boolean isAdBlockRule() {
        return !AdSwitch.isEnabled();
    }

    /**
     * The asset path of the bundled icon for the URL's site, or null when none is bundled.
     */
    public static String getLocalIconRelativePath(String url) {
        String host = UrlUtil.getHost(url);
        if (host == null) {
            return null;
        }
        if (host.startsWith("www.")) {
            host = host.substring(4);
        }
        try {
            String[] icons = AppContext.getInstance().context.getAssets().list("shortcut");
            if (icons != null && Arrays.asList(icons).contains(host + ".png")) {
                return "shortcut/" + host + ".png";
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }
}
