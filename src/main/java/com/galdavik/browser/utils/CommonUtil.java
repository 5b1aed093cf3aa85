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
import android.content.Intent;
import com.galdavik.browser.widget.dialog.AMenuShareDialog;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import androidx.core.content.FileProvider;
import files.FileSizeFormatter;
import java.io.File;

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

    /**
     * Shares the text (usually a URL) through the app's share panel, which lists the apps that
     * take plain text.
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        new AMenuShareDialog().setIntent(intent).show(context, "share");
    }

    /**
     * Shares a downloaded file through the app's share panel, as a content URI of the app's
     * FileProvider with the file's type.
     */
    public static void shareDownload(Context context, String path, String mimeType) {
        shareStream(context, FileProvider.getUriForFile(context, context.getPackageName(), new File(path)), mimeType);
    }

    /** Shares an image given as a file path or as a URI. */
    public static void shareImage(Context context, String path) {
        if (path.contains("://")) {
            shareStream(context, Uri.parse(path), "image/*");
        } else {
            shareDownload(context, path, "image/*");
        }
    }

    private static void shareStream(Context context, Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType == null ? "*/*" : mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        new AMenuShareDialog().setIntent(intent).show(context, "share");
    }

    /** Total size of the shared storage, e.g. "58.2 GB". */
    public static String getTotalExternalMemorySize() {
        return FileSizeFormatter.formatSize(new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes());
    }

    /** Free size of the shared storage. */
    public static String getAvailableExternalMemorySize() {
        return FileSizeFormatter.formatSize(new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes());
    }

    /** How much of the shared storage is used, in percent (0 when its size is unknown). */
    public static double getExternalMemoryRatio() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long total = stat.getTotalBytes();
        return total <= 0 ? 0 : (total - stat.getAvailableBytes()) * 100.0 / total;
    }

    public static long lastClickTime;

    /**
     * False for a tap within half a second of the last accepted one, so a double tap opens one
     * screen.
     */
    public static boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Closes every screen of the app and ends its process, so the next start reads the settings
     * afresh (the language is applied at start).
     */
    public static void closeApplication(Activity activity) {
        activity.finishAffinity();
        Process.killProcess(Process.myPid());
    }

    /**
     * True only for the build preinstalled on phones, which keeps one web view per tab and no
     * popup windows. This is the store build.
     */
    public static boolean isPreInstallVersion() {
        return false;
    }

    /**
     * True when some installed activity can handle the intent.
     */
    public static boolean isIntentAvailable(Intent intent) {
        return !AppContext.getInstance().context.getPackageManager()
                .queryIntentActivities(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
