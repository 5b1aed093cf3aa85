/*
 * Wraps an event type with optional data, sender and extras in an EventInfo and posts it on the
 * default EventBus. Each shorter post overload fills the missing arguments with null and calls the
 * four-argument form. One case is intercepted: event 4003 carrying a Play Store apps web URL opens
 * the Play Store app, and nothing is posted unless starting that app throws.
 */
package com.galdavik.browser.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.bean.EventInfo;

import util.Logger;

import de.greenrobot.event.EventBus;

public class EventUtil {

    public static void post(int eventType) {
        post(eventType, null, null, null);
    }

    public static void post(int eventType, String data) {
        post(eventType, data, null, null);
    }

    public static void post(int eventType, Object sender) {
        post(eventType, null, sender, null);
    }

    public static void post(int eventType, Bundle extras) {
        post(eventType, null, null, extras);
    }

    public static void post(int eventType, String data, Object sender) {
        post(eventType, data, sender, null);
    }

    public static void post(int eventType, String data, Bundle extras) {
        post(eventType, data, null, extras);
    }

    /**
     * 发送通知
     */
    public static void post(final int eventType, String data, Object sender, Bundle extras) {
        // The Play Store web prefix is swapped for the market scheme and the rest of the path is
        // kept. FLAG_ACTIVITY_NEW_TASK is set because the activity is started from the application
        // context. If starting it throws, the error is logged and the event is posted as usual.
        if (eventType == 4003 && data != null && data.startsWith("https://play.google.com/store/apps/")) {
            final String targetUrl = data.replaceAll("https://play.google.com/store/apps/", "market://");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BrowserApplication.getAppContext().startActivity(intent);
                return;
            } catch (Exception e) {
                Logger.e(e);
            }
        }

        EventInfo eventInfo = new EventInfo(eventType, data, sender, extras);
        EventBus.getDefault().post(eventInfo);
    }

}
