package com.galdavik.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store: this app's for rating, or another package's.
 */
public class ChannelUtil {

    public static void rateUs(Context context) {
        rateUs(context, context.getPackageName());
    }

    /**
     * Opens the store app on the package's page, or its web page when no store app is installed.
     */
    public static void rateUs(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!CommonUtil.isIntentAvailable(intent)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        context.startActivity(intent);
    }
}
