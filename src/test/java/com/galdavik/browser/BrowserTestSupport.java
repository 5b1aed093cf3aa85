package com.galdavik.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import app.data.AdBlockDao;
import app.data.BookmarkDao;
import app.data.BrowserUserDao;
import app.data.DatabaseHelper;
import app.data.HistoryDao;
import app.data.InputRecentDao;
import app.data.ShortcutDao;
import app.tab.TabManager;

import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.activity.SplashActivity;
import com.galdavik.browser.widget.DownloadCompleteToast;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;


/**
 * Starts the app as its host would: the startup provider, a real-looking memory figure, then the
 * launcher's SplashActivity, which leads to BrowserActivity.
 */
public final class BrowserTestSupport {
    private BrowserTestSupport() {
    }

    /**
     * Forgets what an earlier test's app left in static fields (Robolectric keeps them): the
     * database helper and its DAOs, the tab list, the download-complete popup, and the bus
     * subscribers.
     */
    public static void reset() {
        DatabaseHelper.getInstance().close();
        BookmarkDao.bookmarkDao = null;
        HistoryDao.historyDao = null;
        ShortcutDao.shortcutDao = null;
        InputRecentDao.inputRecentDao = null;
        AdBlockDao.adBlockDao = null;
        BrowserUserDao.browserUserDao = null;
        TabManager.instance = null;
        DownloadCompleteToast.downloadCompleteToast = null;
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true); // its re-enable post dies with the last test's looper
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What the host gives before any screen: the startup provider and the memory figure. */
    public static void prepareHost() {
        reset();
        Robolectric.setupContentProvider(InitializationProvider.class, "hot.fiery.browser.androidx-startup");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 2048L << 20;
        info.totalMem = 4096L << 20;
        ShadowActivityManager shadow = shadowOf(am);
        shadow.setMemoryInfo(info);
    }

    /** Launches the splash from the launcher and returns the BrowserActivity it opens. */
    public static ActivityController<BrowserActivity> startFromLauncher() {
        prepareHost();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        idle(3500);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the splash did not open the browser");
        }
        return startBrowser(next);
    }

    /** Starts BrowserActivity with the given intent, as the system would deliver it. */
    public static ActivityController<BrowserActivity> startBrowser(Intent intent) {
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        idle(300);
        return controller;
    }

    /** The user grants each permission the app asked for (the start asks for notifications). */
    public static void grantAsked(Activity activity) {
        for (Intent asked; (asked = shadowOf(activity).getNextStartedActivity()) != null; ) {
            String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
        }
    }

    /** Runs the main looper for the given time, letting background work land in between. */
    public static void idle(long millis) {
        long step = 50;
        for (long t = 0; t < millis; t += step) {
            ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Lets background threads (BrowserApplication.executor) finish and their results land. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
