/*
 * Shows a drop-down popup that reports ad blocking for the current tab: the page host, a switch
 * bound to the global ad-block setting, a stored total of blocked ads, and a per-page count that
 * counts up with an animation. initView reads the bound view fields, so they must already be set
 * when it runs. Each call to show places the window and then reloads every displayed value through
 * updateContentView, so reopening the popup shows fresh numbers. Tapping the settings row closes
 * the popup and opens the ad-block settings screen.
 */
package com.galdavik.browser.widget.dialog;

import app.tab.TabManager;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.activity.settings.AAdBlockActivity;
import com.galdavik.browser.utils.UrlUtil;
import com.galdavik.browser.webcore.MixedWebView;
import util.ResUtil;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import j1.BasePopupWindow;

import app.prefs.BrowserSettings;

import util.DensityUtil;


public class ADPopupWindow extends BasePopupWindow {

    @Bind(R.id.tv_ad_url)
    public TextView tv_ad_url;

    @Bind(R.id.switch_ad_block)
    public Switch switch_ad_block;

    @Bind(R.id.tv_ad_dec)
    public TextView tv_ad_dec;

    @Bind(R.id.ll_ad_menu)
    public LinearLayout ll_ad_menu;

    @Bind(R.id.tv_ad_current_count)
    public TextView tv_ad_current_count;

    @Bind(R.id.tv_ad_total_count)
    public TextView tv_ad_total_count;

    /**
     * Per-page blocked count last read in updateContentView; it is the end value of the count-up
     * animation.
     */
    public int webpageAdBlockCount;
    /**
     * Replaced from TabManager on each refresh; when it is null the host text keeps its previous
     * value.
     */
    public MixedWebView mixedWebView;

    public ADPopupWindow(Context context) {
        super(context, R.style.MenuPopTopStyle);
        setOutsideTouchable(true);
    }

    @Override
    public View getContentView(Context ctx) {
        return ResUtil.inflate(R.layout.dialog_ad_popup);
    }

    @Override
    public void initView(View contentView) {
        // The switch is set before its listener is attached, so this initial setChecked does not
        // write the setting back.
        switch_ad_block.setChecked(BrowserSettings.isAdBlock());
        switch_ad_block.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BrowserSettings.setAdBlock(isChecked);
            }
        });

        // The menu gets three quarters of the screen width, for example 810 px on a 1080 px
        // screen. The params object is changed in place, so the width takes effect at the next
        // layout pass.
        int popWidth = (int) (DensityUtil.getScreenWidth() * 3 / 4.0f);
        ViewGroup.LayoutParams lp = ll_ad_menu.getLayoutParams();
        lp.width = popWidth;
    }

    @OnClick(R.id.ll_settings)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_settings:
                // The popup is dismissed first. The context is cast to Activity, so the window
                // must be built with an Activity context or a ClassCastException follows.
                dismiss();
                Intent intent = new Intent(context, AAdBlockActivity.class);
                ((Activity) context).startActivity(intent);
                break;
        }
    }

    public void show(View anchor) {
        // The window is shifted 100 px toward the start side. The content is refreshed after
        // showing, so it is rebuilt on every open.
        showAsDropDown(anchor, -100, 0, Gravity.START);
        updateContentView();
    }

    public void updateContentView() {
        mixedWebView = TabManager.getInstance(context).getCurrentWebView();
        if (mixedWebView != null) {
            String host = UrlUtil.getHost(mixedWebView.getUrl());
            tv_ad_url.setText(host);
        }

        // The description text depends on whether blocking is currently on.
        if (BrowserSettings.isAdBlock()) {
            tv_ad_dec.setText(R.string.ad_filter_pop_window_explain_enable_content);
        } else {
            tv_ad_dec.setText(R.string.ad_filter_enable_content);
        }

        // Both counters come from preferences and default to 0 when they have never been stored.
        final int totalAdBlockCount = SPUtils.getInt("settings_ad_block_num", 0);
        tv_ad_total_count.setText(String.valueOf(totalAdBlockCount));

        webpageAdBlockCount = SPUtils.getInt("settings_ad_block_webpage_num", Integer.valueOf(0));

        if (tv_ad_current_count != null) {
            // Longer counts get a longer animation: 0 to 4 takes 300 ms, 5 to 9 takes 400 ms, 10
            // to 15 takes 600 ms, and above 15 takes 800 ms. For example, 12 falls in the 10 to 15
            // band, so the count runs from 0 to 12 in 600 ms, starting after a 200 ms delay.
            int duration = 300;
            if (webpageAdBlockCount >= 5 && webpageAdBlockCount < 10) {
                duration = 400;
            } else if (webpageAdBlockCount >= 10 && webpageAdBlockCount <= 15) {
                duration = 600;
            } else if (webpageAdBlockCount > 15) {
                duration = 800;
            }
            // With a count of 0 the animator still runs and simply shows 0.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, webpageAdBlockCount);
            valueAnimator.setDuration(duration);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setStartDelay(200);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // The field is checked again on each frame because unbind can null it while
                    // the animation is still running.
                    if (tv_ad_current_count != null) {
                        tv_ad_current_count.setText(String.valueOf(value));
                    }
                }
            });
            valueAnimator.start();
        }
    }
}
