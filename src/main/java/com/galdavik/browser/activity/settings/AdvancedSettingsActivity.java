/*
 * Shows four on/off settings rows and keeps each one in step with stored preferences. initView
 * first loads each row's state from BrowserSettings, then adds check listeners that write changes
 * back. The forced-zoom setting is written through SPUtils and is also applied to the web view in
 * the current tab. Taps on a row arrive at onItemClick through the generated view binder, which
 * flips the stored value, updates the row and reports the new value to analytics.
 */
package com.galdavik.browser.activity.settings;

import script.JsRunner;
import app.prefs.BrowserSettings;
import app.tab.TabManager;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.webcore.MixedWebView;
import com.galdavik.browser.widget.settings.SettingsItemView;
import util.ResUtil;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

/**
 * Advanced settings.
 */
public class AdvancedSettingsActivity extends XBaseActivity {
    /**
     * These fields are filled by the generated ViewBinder's bind and set to null by its unbind, so
     * they are only usable between those two calls.
     */
    @Bind(R.id.item_settings_view_slide_enable)
    public SettingsItemView item_settings_view_slide_enable;
    @Bind(R.id.item_settings_view_recovery_history)
    public SettingsItemView item_settings_view_recovery_history;
    @Bind(R.id.item_settings_view_exit_clear_history)
    public SettingsItemView item_settings_view_exit_clear_history;
    @Bind(R.id.item_settings_view_forced_zoom)
    public SettingsItemView item_settings_view_forced_zoom;
    @Bind(R.id.ll_settings)
    public LinearLayout ll_settings;
    @Bind(R.id.iv_back)
    public ImageView iv_back_settings;
    @Bind(R.id.tv_title)
    public TextView tv_title_settings;
    @Bind(R.id.ll_settings_item_child)
    public LinearLayout ll_settings_item_child;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advanced_settings;
    }

    @Override
    public void setupTheme() {
        iv_back_settings.setImageResource(R.drawable.settings_back_icon);
        tv_title_settings.setTextColor(ResUtil.getColor(R.color.settings_title_text_color));
        ll_settings.setBackgroundColor(ResUtil.getColor(R.color.base_background));
    }

    /**
     * No events are handled on this screen.
     */
    @Override
    public void onEvent(EventInfo eventInfo) {
    }

    @Override
    public void initView(View view) {
        // The states are loaded before the check listeners below are attached, so this first load
        // cannot reach those listeners and write the preferences back.
        item_settings_view_slide_enable.changeSelectStatus(BrowserSettings.isSlideEnable());
        item_settings_view_recovery_history.changeSelectStatus(BrowserSettings.isRecoveryHistory());
        item_settings_view_exit_clear_history.changeSelectStatus(BrowserSettings.isExitClearHistory());
        item_settings_view_forced_zoom.changeSelectStatus(BrowserSettings.isForcedZoom());

        // The first three check listeners only store the new state. They send no analytics event;
        // only taps handled in onItemClick do that.
        item_settings_view_slide_enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BrowserSettings.setSlideEnable(isChecked);
            }
        });

        item_settings_view_recovery_history.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BrowserSettings.setRecoveryHistory(isChecked);
            }
        });

        item_settings_view_exit_clear_history.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BrowserSettings.setExitClearHistory(isChecked);
            }
        });

        item_settings_view_forced_zoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the flag under the same key that onItemClick writes, then applies it to
                // the page in the current tab if there is one.
                SPUtils.put("settings_forced_zoom", isChecked);
                MixedWebView webView = TabManager.getInstance(AdvancedSettingsActivity.this).getCurrentWebView();
                if (webView != null) {
                    // Turning zoom on runs a script that adds a viewport tag allowing user
                    // scaling, but only when the page already has a meta element found under the
                    // name viewport; script errors go to the console. Turning zoom off reloads the
                    // page instead of removing the added tag, and the early return skips that
                    // reload when zoom is turned on.
                    if (isChecked) {
                        JsRunner jsRunner = JsRunner.instance;
                        // inject a viewport meta tag that allows user scaling
                        webView.evaluateJavascript("try{if(document.getElementsByTagName('meta')['viewport']){var meta=document.createElement(\"meta\");meta.id=\"custom_meta\";meta.setAttribute('name','viewport');meta.setAttribute('content','width=device-width, user-scalable=yes');var o=document.getElementsByTagName(\"head\");if(o.length>0&&o[0].appendChild(meta)){}}}catch(e){console.log('e==='+e)}");
                        return;
                    }
                    webView.reload();
                }
            }
        });

        tv_title_settings.setText(R.string.settings_advanced);
        iv_back_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdvancedSettingsActivity.this.finish();
            }
        });
    }

    /**
     * Each case inverts the stored value and reads it back, then uses the read-back value for both
     * the row and the analytics event. For example, if slide is on, false is stored, the row
     * becomes unselected and the event gets false.
     */
    @OnClick({R.id.item_settings_view_slide_enable, R.id.item_settings_view_recovery_history, R.id.item_settings_view_exit_clear_history, R.id.item_settings_view_forced_zoom})
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.item_settings_view_slide_enable:
                BrowserSettings.setSlideEnable(!BrowserSettings.isSlideEnable());
                item_settings_view_slide_enable.changeSelectStatus(BrowserSettings.isSlideEnable());
                AnalyticsUtil.settingsSwitchEvent("settings_slide_enable", BrowserSettings.isSlideEnable());
                break;
            case R.id.item_settings_view_recovery_history:
                BrowserSettings.setRecoveryHistory(!BrowserSettings.isRecoveryHistory());
                item_settings_view_recovery_history.changeSelectStatus(BrowserSettings.isRecoveryHistory());
                AnalyticsUtil.settingsSwitchEvent("settings_restore_last_opened_page", BrowserSettings.isRecoveryHistory());
                break;
            case R.id.item_settings_view_exit_clear_history:
                BrowserSettings.setExitClearHistory(!BrowserSettings.isExitClearHistory());
                item_settings_view_exit_clear_history.changeSelectStatus(BrowserSettings.isExitClearHistory());
                AnalyticsUtil.settingsSwitchEvent("settings_back_clear_data", BrowserSettings.isExitClearHistory());
                break;
            case R.id.item_settings_view_forced_zoom:
                // This write goes through SPUtils with the same key the check listener uses, but
                // the read back goes through BrowserSettings.isForcedZoom. The toggle only works
                // while both refer to one preference. The switch is set directly so its listener
                // applies the change to the page.
                SPUtils.put("settings_forced_zoom", !BrowserSettings.isForcedZoom());
                item_settings_view_forced_zoom.switchView.setChecked(BrowserSettings.isForcedZoom());
                AnalyticsUtil.settingsSwitchEvent("settings_forced_zoom", BrowserSettings.isForcedZoom());
                break;
                default:
                    break;
        }
    }
}
