/*
 * Three parallel arrays drive both the dynamic launcher shortcuts and the quick-search
 * notification: labels, icons and action strings, with index 0 for search, 1 for history and 2 for
 * bookmark. The notification reuses the search entry. Each launch uses a two-intent stack, so the
 * target screen opens over a fresh browser activity. Both methods can be called repeatedly. The
 * shortcut list is replaced as a whole, and the notification is reposted or cancelled under one
 * fixed id, depending on the current setting.
 */
package com.galdavik.browser.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.prefs.BrowserSettings;

import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.activity.valtaria.BookmarkActivity;
import com.galdavik.browser.activity.valtaria.HistoryActivity;
import com.galdavik.browser.activity.search.SearchActivity;
import util.ResUtil;

import hot.fiery.browser.R;

import java.util.ArrayList;

/**
 * Registers the app's dynamic launcher shortcuts for search, history and bookmarks, and the
 * quick-search notification.
 */
public class ShortcutManagerUtil {
    /**
     * Extra key that tells the target activity which entry launched it. Its values come from
     * ACTION.
     */
    public static final String SHORTCIT_EXTRA = "shortcut_extra";
    /**
     * Shared by notify and cancel, so the same notification is replaced or removed.
     */
    public static final int QUICK_SEARCH_NOTIFICATION_ID = 1048573;
    /**
     * Resolved once when the class is initialised, so the labels stay in the locale that was
     * active then.
     */
    public static final String[] shortcutTitles = new String[]{
            ResUtil.getString(R.string.shortcut_search),
            ResUtil.getString(R.string.shortcut_history),
            ResUtil.getString(R.string.shortcut_bookmark)
    };

    public static final int[] shortcutIcons = new int[]{
            R.drawable.shortcut_search,
            R.drawable.shortcut_history,
            R.drawable.shortcut_bookmark
    };

    public final static String[] ACTION = new String[]{
            "search",
            "history",
            "bookmark"
    };

    /**
     * Does nothing before API 25, where ShortcutManager is unavailable. IDs id_0 to id_2 follow
     * array positions, and setDynamicShortcuts replaces any earlier set, so repeated calls do not
     * pile up.
     */
    public static void setupShortcuts(Context context) {
        try {
            if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                return;
            }
            final ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            final java.util.List<ShortcutInfo> infos = new ArrayList<>();
            for (byte i = 0; i < shortcutTitles.length; i++) {
                Intent intent = null;
                // The index picks the activity. A title added without a matching branch leaves
                // intent null, and the exception that follows is caught before any shortcut is
                // set.
                if (i == 0) {
                    intent = new Intent(context, SearchActivity.class);
                } else if (i == 1) {
                    intent = new Intent(context, HistoryActivity.class);
                } else if (i == 2) {
                    intent = new Intent(context, BookmarkActivity.class);
                }
                intent.setAction("schema_action_shortcut");
                intent.putExtra(SHORTCIT_EXTRA, ACTION[i]);
                // The launch stack is the browser activity started with a cleared task, then the
                // target activity on top, which is the screen the user sees.
                infos.add(new ShortcutInfo.Builder(context, "id_" + i)
                        .setShortLabel(shortcutTitles[i])
                        .setLongLabel(shortcutTitles[i])
                        .setIcon(Icon.createWithResource(context, shortcutIcons[i]))
                        .setIntents(
                                new Intent[]{
                                        new Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, BrowserActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                                        intent
                                })
                        .build()
                );
            }
            shortcutManager.setDynamicShortcuts(infos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While "Quick search" is on, keeps an ongoing notification whose tap opens the search screen
     * as the launcher's search shortcut does; when it is off, removes it.
     */
    public static void setupQuickSearchNotification(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // When the setting is off, this cancels by the shared id and returns before any channel or
        // notification is created.
        if (!BrowserSettings.isQuickSearch()) {
            manager.cancel(QUICK_SEARCH_NOTIFICATION_ID);
            return;
        }
        String title = ResUtil.getString(R.string.settings_quick_search);
        // Creating a channel with an existing id is allowed and only refreshes its name, so this
        // can run on every setting change.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder("quick_search", NotificationManagerCompat.IMPORTANCE_LOW).setName(title).build());
        Intent[] intents = {
                new Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, BrowserActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK),
                new Intent(context, SearchActivity.class).setAction("schema_action_shortcut").putExtra(SHORTCIT_EXTRA, ACTION[0])
        };
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. FLAG_IMMUTABLE
        // supplies the mutability flag that API 31 and later require.
        manager.notify(QUICK_SEARCH_NOTIFICATION_ID, new NotificationCompat.Builder(context, "quick_search")
                .setSmallIcon(R.drawable.icon_notification_quick_search)
                .setContentTitle(title)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
