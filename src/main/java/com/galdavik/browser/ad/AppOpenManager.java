/*
 * Loads a full-screen app open ad and shows it when the app comes to the foreground. The
 * constructor registers this object for activity callbacks, which keep currentActivity current,
 * and for process lifecycle events, whose ON_START either shows a cached ad or starts a load. A
 * loaded ad is kept in appOpenAd and counts as usable for four hours, and isLoadingAd and
 * isShowingAd stop loads and shows from overlapping. When a load starts while the splash screen is
 * in front, the time the ad took to arrive is logged to analytics as a bucket.
 */
package com.galdavik.browser.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.prefs.RemoteConfig;

import com.galdavik.browser.activity.SplashActivity;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.utils.CommonUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adcallback.AppOpenFullScreenCallback;

import ads.AdRequestFactory;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";

    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;
    public boolean isShowingAd = false;
    public boolean isLoadingAd = false;
    public final Application application;

    public AppOpenManager(Application myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * loadTime is set when an ad arrives and starts the four-hour window; requestTime and
     * waitingForSplash are set only for loads that begin on the splash screen.
     */
    public long loadTime = 0;
    public long requestTime = 0;
    public boolean waitingForSplash = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Show the ad (if available) when the app is moved to foreground.
        if (isShowingAd) {
            Log.d(LOG_TAG, "The app open ad is already showing.");
        } else if (!isAdAvailable()) {
            Log.d(LOG_TAG, "The app open ad is not ready yet.");
            loadAd();
        } else if (!SplashActivity.class.isInstance(currentActivity)) {
            Log.d(LOG_TAG, "Will show ad.");
            appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
            isShowingAd = true;
            appOpenAd.show(currentActivity);
        }
        Log.d(LOG_TAG, "onStart");
    }

    public void loadAd() {
        // A load stops early, in this order, when the remote switch is off, when the ad-block rule
        // applies, or when a load is running or a fresh ad is already held.
        if (!RemoteConfig.getInstance().getBoolean("ad_splash_switch")) {
            return;
        }
        if (CommonUtil.isAdBlockRule()) {
            return;
        }
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        if (currentActivity instanceof SplashActivity) {
            waitingForSplash = true;
            requestTime = System.currentTimeMillis();
        }
        // Both load callbacks clear this flag, so after a failed load the next ON_START can try
        // again.
        isLoadingAd = true;
        AdRequest request = AdRequestFactory.getAdRequest();
        AppOpenAd.load(
                application, "", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                        super.onAdLoaded(AppOpenManager.this.appOpenAd);
                        // Called when an app open ad has loaded.
                        AppOpenManager.this.appOpenAd = appOpenAd;
                        isLoadingAd = false;
                        loadTime = (new Date()).getTime();
                        Log.d(LOG_TAG, "onAdLoaded.");
                        if (waitingForSplash) {
                            waitingForSplash = false;
                            if(requestTime > 0){
                                // Integer division drops the fraction: 4,500 ms gives 4 and the
                                // bucket "4s", 3,999 ms gives 3 and "0s-3s", and 8,000 ms gives
                                // "7s+".
                                long diffSecond = (System.currentTimeMillis() - requestTime)/1000;
                                String adRequireTime = "";
                                if (diffSecond <= 3) {
                                    adRequireTime  = "0s-3s";
                                } else if (diffSecond<= 4) {
                                    adRequireTime = "4s";
                                } else if (diffSecond <= 5) {
                                    adRequireTime  = "5s";
                                } else if (diffSecond <= 6) {
                                    adRequireTime  = "6s";
                                } else if (diffSecond <= 7) {
                                    adRequireTime  = "7s";
                                } else if (diffSecond > 7) {
                                    adRequireTime  = "7s+";
                                }
                                AnalyticsUtil.logEvent("splash_ad_require_time",adRequireTime);
                            }
                        }
                        Log.d(LOG_TAG, "time===" + (System.currentTimeMillis() - AppOpenManager.this.requestTime));
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        isLoadingAd = false;
                        Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                });
    }

    public boolean isAdAvailable() {
        // An ad loaded more than four hours ago, that is 14,400,000 ms after loadTime, counts as
        // unavailable, and loadAd will then fetch a new one.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both start and resume record the activity, so the ad is shown on whichever activity came
        // up most recently.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, and the next start or resume sets it again.
        currentActivity = null;
    }

}
