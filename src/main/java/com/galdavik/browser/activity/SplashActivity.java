/*
 * Splash screen that keeps the logo up for a computed time and then forwards its own launch intent
 * to BrowserActivity. While it waits, it starts a memory check on the shared executor and an
 * optional ad-block config request. When ads are enabled and nothing is cached, it preloads an
 * interstitial ad, and it loads an app-open ad if that feature is on and the last ad time is more
 * than a day old. Events 9002 and 9003 cut the wait short with a 100 ms timer. Both timers end in
 * gotoHome, and only while jumpPending is false.
 */
package com.galdavik.browser.activity;

import adblock.AdBlockManager;

import adconfig.AdSwitch;
import adconfig.InterstitialLoadCallback;

import addialog.AdDialogPresenter;

import ads.AdManager;
import ads.AdRequestFactory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.Bind;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import util.AppState;

import app.AppContext;

import hot.fiery.browser.R;

import app.prefs.RemoteConfig;

import app.startup.MemoryCheckTask;

import util.ActivityUtil;
import util.AdTimeRecorder;

public class SplashActivity extends XBaseActivity {
    @Bind(R.id.iv_logo)
    public ImageView iv_logo;
    /**
     * Both animation end listeners navigate only while this is false; exitWithAnimation sets it to
     * false.
     */
    public boolean jumpPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(View v) {
        setSwipeBackEnable(false);
        // Marks this launch as one that went through the splash screen.
        BrowserApplication.startMode = 1;

        String buildChannel = "admin";
        AppState.currentUser = buildChannel;
        MemoryCheckTask memoryCheckTask = new MemoryCheckTask(SplashActivity.this);
        BrowserApplication.executor.execute(memoryCheckTask);

        int fixedDelay = 0;
        if (AdSwitch.isEnabled()) {
            fixedDelay = 3000;
        }

        int splashTime = (int) RemoteConfig.getInstance().getLong("splash_time");
        // The remote value counts seconds and is accepted only from 1 to 9. For example, 2 gives
        // 2000 ms, or 5000 ms when ads are enabled. A value of 0 or 10 and above gives 3000 ms
        // whether or not ads are enabled.
        splashTime = splashTime > 0 && splashTime < 10 ? splashTime * 1000 + fixedDelay : 3000;

        // The alpha animates from 1 to 1, so the logo does not change; the animator serves only as
        // a timer whose end triggers navigation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_logo, "alpha", 1.0F,
                1.0F).setDuration(splashTime);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!jumpPending) {
                    gotoHome(SplashActivity.this);
                }
            }
        });
        animator.start();

        if (RemoteConfig.getInstance().getBoolean("ad_block_open")) {
            AdBlockManager.getInstance().requestAdConfig(null);
        }

        if (AdSwitch.isEnabled()) {
            if (AdDialogPresenter.cachedAd == null) {
                InterstitialAd.load(AppContext.getInstance().context, "",
                        AdRequestFactory.create(), new InterstitialLoadCallback());
            }
        }

        if (RemoteConfig.getInstance().getBoolean("home_page_switch_ad")) {
            //请求开屏广告
            final int JUDGE_INTERVAL = 86400000;//本地判断间隔
            final boolean needLoadAd = System.currentTimeMillis() - AdTimeRecorder.getLastTime() > JUDGE_INTERVAL;
            if (needLoadAd) {
                AdManager.load("");
            }
        }


    }

    /**
     * Reuses the splash screen's own intent, so its action, data and extras reach BrowserActivity.
     * The call does nothing if ActivityUtil judges the activity no longer alive. The splash closes
     * with a fade-out transition.
     */
    public static void gotoHome(SplashActivity activity) {
        if (!ActivityUtil.isAlive(activity)) {
            return;
        }

        Intent intent = activity.getIntent();
        intent.setClass(activity, BrowserActivity.class);

        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        switch (eventInfo.getId()) {
            case 9002:
                // A last ad time below 0 counts as a first start. In that case event 9002 is
                // ignored and the normal timer decides when to leave.
                boolean firstStart = AdTimeRecorder.getLastTime() < 0;
                if (!firstStart) {
                    if (!isFinishing()) {
                        exitWithAnimation();
                    }

                }
                break;
            case 9003:
                // Unlike 9002, this event leaves without checking the first-start state or
                // isFinishing.
                exitWithAnimation();
                break;
        }
    }

    public final void exitWithAnimation() {
        // Resets the gate and then leaves through a 100 ms timer with the same end handling as the
        // main splash timer.
        jumpPending = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_logo, "alpha", 1.0F,
                1.0F).setDuration(100L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!jumpPending) {
                    gotoHome(SplashActivity.this);
                }
            }
        });
        animator.start();
    }
}
