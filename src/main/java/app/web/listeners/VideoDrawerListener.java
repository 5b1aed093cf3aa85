/*
 * Tracks the video list drawer. Opening records the time, disables slide gestures, may load a
 * banner and an interstitial, and shows a progress indicator that gives way to the video list
 * after a configurable delay. Closing restores gestures, hides both views and logs how long the
 * drawer stayed open. The field openTimeMillis links the two callbacks, and
 * AppState.videoDrawerOpen mirrors the drawer state.
 */
package app.web.listeners;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.galdavik.browser.activity.web.WebFragment;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.SlideLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import util.AppState;
import com.mobile.utils.SPUtils;

import java.util.Objects;

import util.ActivityUtil;
import adconfig.InterstitialLoadCallback;
import ads.AdRequestFactory;
import app.AppContext;
import app.interstitial.InterstitialAdController;
import t3.LayoutDirectionUtil;
import app.prefs.BrowserSettings;
import app.prefs.RemoteConfig;

public class VideoDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final WebFragment webFragment;
    /**
     * Wall-clock time of the last open. It stays 0 until the drawer first opens, so a close before
     * any open lands in the "20+" bucket.
     */
    public long openTimeMillis;

    public VideoDrawerListener(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        AppState.videoDrawerOpen = false;
        SlideLayout slideLayout = this.webFragment.slideLayout;
        if (slideLayout != null) {
            slideLayout.setGestureEnable(true);
        }
        this.webFragment.videoProgress.setVisibility(View.GONE);
        this.webFragment.videoListLayout.setVisibility(View.GONE);

        // Integer division truncates to whole seconds. For example, 1999 ms gives 1, which falls
        // in the "2s" bucket, and 7300 ms gives 7, which lands in "5-10s".
        long seconds = (System.currentTimeMillis() - openTimeMillis) / 1000L;
        String eventName = "";
        // The bounds are checked in ascending order, so the first bound above seconds picks the
        // label; anything from 20 seconds up becomes "20+".
        if (seconds < 1) {
            eventName = "0-1s";
        } else if (seconds < 2) {
            eventName = "2s";
        } else if (seconds < 3) {
            eventName = "3s";
        } else if (seconds < 4) {
            eventName = "4s";
        } else if (seconds < 5) {
            eventName = "5s";
        } else if (seconds < 10) {
            eventName = "5-10s";
        } else if (seconds < 15) {
            eventName = "10-15s";
        } else if (seconds < 20) {
            eventName = "15-20s";
        } else {
            eventName = "20+";
        }
        if (!TextUtils.isEmpty(eventName)) {
            AnalyticsUtil.logEvent("video_list_time", eventName);
        }
    }

    @Override
    public void onDrawerOpened(View v) {
        super.onDrawerOpened(v);
        openTimeMillis = System.currentTimeMillis();
        AppState.videoDrawerOpen = true;

        SlideLayout slideLayout = this.webFragment.slideLayout;
        if (slideLayout != null) {
            // Gestures stay off while the drawer is open and are turned back on in onDrawerClosed,
            // so the two callbacks must keep this pairing.
            slideLayout.setGestureEnable(false);
        }

        if (RemoteConfig.getInstance().getBoolean("ad_sniff_video_switch")) {
            WebFragment webFragment = this.webFragment;
            Objects.requireNonNull(webFragment);
            // Below API 23, nothing is requested or logged for the sniffer banner, even with the
            // switch on.
            if (Build.VERSION.SDK_INT >= 23) {
                AnalyticsUtil.logEvent("show_download_sniffer_ad", "ad_request");
                // Milliseconds between now and the time LayoutDirectionUtil returns for this key.
                // Above 180000 (3 * 60 * 1000), the companion "_ext" preference is cleared before
                // the limit check.
                long showTime = System.currentTimeMillis() - LayoutDirectionUtil.getShowTime("ad_sniffer_video_show_time_A");
                long interval = 3 * 60 * 1000;
                if (showTime > interval) {
                    SPUtils.clear("ad_sniffer_video_show_time_A_ext");
                }
                long maxShowCount = 1;
                // With a limit of 1, recordShow runs before the banner is built, so a later failed
                // load or a dead activity still counts toward the limit.
                if (!LayoutDirectionUtil.isShowLimitReached("ad_sniffer_video_show_time_A", maxShowCount)) {
                    LayoutDirectionUtil.recordShow("ad_sniffer_video_show_time_A");
                    if (ActivityUtil.isActivityAlive(webFragment.getContext())) {
                        long startTimeMillis = System.currentTimeMillis();
                        // Removes any earlier banner first, so the container holds only the new
                        // AdView.
                        webFragment.adContainer.removeAllViews();
                        webFragment.adView = new AdView(webFragment.getContext());
                        webFragment.adView.setAdUnitId("");
                        webFragment.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        AdRequest adRequest = AdRequestFactory.create();
                        webFragment.adView.loadAd(adRequest);
                        webFragment.adContainer.addView(webFragment.adView);
                        // The listener is attached after loadAd and receives startTimeMillis, so
                        // it can report how long the request took.
                        webFragment.adView.setAdListener(new WebAdListener(webFragment, startTimeMillis));
                    }
                } else {
                    AnalyticsUtil.logEvent("show_download_sniffer_ad", "ad_request_invalid");
                }
            }
        } else {
            AnalyticsUtil.logEvent("show_download_sniffer_ad", "ad_request_none");
        }

        this.webFragment.videoProgress.setVisibility(View.VISIBLE);
        WebFragment webFragment2 = this.webFragment;
        Objects.requireNonNull(webFragment2);
        // "progress_time" is in seconds; values outside 1..10 fall back to 3 seconds
        int progressSeconds = (int) RemoteConfig.getInstance().getLong("progress_time");
        webFragment2.drawer_layout.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // The delayed runnable may fire after the fragment has detached, so it
                        // touches the views only while the fragment is still attached.
                        if (!VideoDrawerListener.this.webFragment.isDetached()) {
                            VideoDrawerListener.this.webFragment.videoListLayout.setVisibility(View.VISIBLE);
                            VideoDrawerListener.this.webFragment.videoProgress.setVisibility(View.GONE);
                        }
                    }
                },
                progressSeconds > 0 && progressSeconds <= 10 ? progressSeconds * 1000 : 3000
        );
        AnalyticsUtil.logEvent("show_download_video_view");
        if (BrowserSettings.isFullScreen()) {
            EventUtil.post(4026);
        }

        if (RemoteConfig.getInstance().getBoolean("ad_interstitial_switch")) {
            // An ad-block rule returns here; since this is the method's last step, only the
            // interstitial preload is skipped.
            if (CommonUtil.isAdBlockRule()) {
                return;
            }
            // Starts a load only when no interstitial is held, so repeated opens do not issue new
            // requests while one is cached.
            if (InterstitialAdController.interstitialAd == null) {
                InterstitialAd.load(AppContext.getInstance().context, "", AdRequestFactory.create(), new InterstitialLoadCallback());
            }
        }
    }
}
