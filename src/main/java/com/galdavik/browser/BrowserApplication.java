/*
 * Application entry point. It stores the app context in AppContext and applies the saved language
 * both when the base context attaches and again in onCreate. Only in the main process does
 * onCreate set up analytics, the locale-change receiver, the video player, first-open and
 * usage-day records, foreground/background tracking, the downloader, the clipboard watcher and the
 * app-open ad manager. The downloader setup runs on the shared executor, off the main thread. The
 * static fields are shared app-wide: startTime anchors logStartTime, startMode is set by the
 * splash screen, and isAppForeground follows the front/back callbacks.
 */
package com.galdavik.browser;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.galdavik.browser.ad.AppOpenManager;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.utils.AppFrontBackHelper;
import com.galdavik.browser.utils.ChangeLanguageUtil;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.DateUtil;
import com.google.android.ump.ConsentInformation;
import com.mobile.downloader.DownloadConfig;
import com.mobile.downloader.DownloadManager;
import com.mobile.utils.SPUtils;
import com.mobile.videoplayer.VideoViewManager;

import app.AppContext;

import clipboard.ClipboardUrlWatcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.prefs.BrowserSettings;

import receiver.LocaleChangeReceiver;

import storage.DownloadPaths;

import util.Logger;

public class BrowserApplication extends MultiDexApplication {
    /**
     * Holds -1 until a launch path sets it; SplashActivity sets it to 1.
     */
    public static int startMode = -1;
    public static long startTime;
    /**
     * Shared cached pool; the downloader setup below and the splash screen's memory check both run
     * on it.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts true and is then flipped by the AppFrontBackHelper callbacks in onCreate.
     */
    public static boolean isAppForeground = true;
    public static ConsentInformation consentInfo = null;

    /**
     * Logs the milliseconds since onCreate began. For example, startTime 1000 and now 1450 log
     * "content, t=450".
     */
    public static void logStartTime(String content) {
        long t = System.currentTimeMillis();
        Log.i("START_TIME", content + ", t=" + (t - startTime));
    }

    @Override
    public void attachBaseContext(Context base) {
        AppContext.getInstance().context = base;
        // From API 24 on, the context is wrapped with the chosen locale, and AppContext holds the
        // wrapped one. On older versions, the base context's configuration is updated in place
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            base = ChangeLanguageUtil.wrapContext(base);
            AppContext.getInstance().context = base;
            super.attachBaseContext(base);
        } else {
            ChangeLanguageUtil.updateLanguage(base);
            super.attachBaseContext(base);
        }


    }

    @Override
    public void onCreate() {
        super.onCreate();
        startTime = System.currentTimeMillis();
        // Replaces the attach-time context with the Application itself, for the rest of the app's
        // life.
        AppContext.getInstance().context = this;
        // The host may have set the configuration back to the device's since attachBaseContext.
        ChangeLanguageUtil.updateLanguage(this);
        Logger.level = 5;
        // Secondary processes skip every setup step below; only the final start-time log runs in
        // them.
        if (CommonUtil.isMainProcess(this)) {
            //公共流量上报初始化
            AnalyticsUtil.init(this);
            Context context = BrowserApplication.this;
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            context.registerReceiver(new LocaleChangeReceiver(), intentFilter);
            VideoViewManager.init();
            final long firstOpenTime = SPUtils.getLong("app_first_open_time", -1L);
            // A negative value means no first-open time has been stored yet, so the time is
            // recorded once and never overwritten.
            if (firstOpenTime < 0) {
                //app第一次安装后启动的事件
                SPUtils.put("app_first_open_time", System.currentTimeMillis());
            }
            // Days of use, at most one per calendar day; HomeABaseFragment offers the rating from 3 on.
            String today = DateUtil.getCurrentDate(System.currentTimeMillis());
            // The stored day only changes on the first start of a new date. For example, three
            // starts on one day add 1 to usage_days, not 3.
            if (!today.equals(SPUtils.getString("usage_last_day"))) {
                SPUtils.put("usage_last_day", today);
                SPUtils.put("usage_days", SPUtils.getLong("usage_days") + 1);
            }

            // The listener keeps isAppForeground current and logs an analytics event each time the
            // app returns to the front.
            new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
                @Override
                public void onFront() {
                    Logger.info("AppFrontBackHelper on front");
                    AnalyticsUtil.logEvent("app_open_from_recent");
                    isAppForeground = true;
                }

                @Override
                public void onBack() {
                    Logger.info("AppFrontBackHelper on back");
                    isAppForeground = false;
                }
            });
            // Download settings are read and the downloader started off the main thread.
            // BrowserSettings.init runs after DownloadManager.init on that same thread.
            executor.execute(() -> {
                String path = BrowserSettings.getDownloadDir().getAbsolutePath();
                // The setting plus one. For example, a setting of 2 allows 3 concurrent downloads,
                // and a setting of -1 gives 0, which the check below turns into 3.
                int maxNum = BrowserSettings.getDownloadTaskNum() + 1;
                DownloadConfig config = new DownloadConfig();
                {
                    config.downloadPath = path;
                    config.autoResume = true;
                    config.debug = false;
                    config.maxTaskCount = maxNum;
                    config.threadCount = 0;
                    if (config.downloadPath == null) {
                        config.downloadPath = DownloadPaths.defaultDir.getAbsolutePath();
                    }
                    if (config.maxTaskCount == 0) {
                        config.maxTaskCount = 3;
                    }
                    // threadCount was just set to 0, so this branch always runs and the downloader
                    // uses 4 threads.
                    if (config.threadCount == 0) {
                        config.threadCount = 4;
                    }
                    DownloadManager.init(BrowserApplication.this, config);
                }
                BrowserSettings.init();
            });

            // Links copied while the app is in the background are offered in a popup.
            ClipboardUrlWatcher.register(this);
            new AppOpenManager(this);
        } else {
            Logger.info("not main process, ignore application init");
        }
        // Runs in every process, main or not.
        logStartTime("Application end");
    }

    public static Context getAppContext() {
        return AppContext.getInstance().context;
    }

}
