/*
 * Settings page with one quick-search switch. initView shows the stored value from
 * BrowserSettings, makes the back arrow finish the page, and handles each switch change. On every
 * change it stores the new value, resets a counter preference and logs the result.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.widget.settings.SettingsItemView;
import com.mobile.utils.SPUtils;

import app.prefs.BrowserSettings;

import hot.fiery.browser.R;

public class AQuickSearchActivity extends XBaseActivity {


    @Bind(R.id.iv_back)
    public ImageView mBack;
    @Bind(R.id.tv_title)
    public TextView mTitle;
    @Bind(R.id.siv_quick_search)
    public SettingsItemView mQuickSeachItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_serach_a;
    }

    @Override
    public void initView(View view) {
        mQuickSeachItem.changeSelectStatus(BrowserSettings.isQuickSearch());
        mTitle.setText(R.string.settings_quick_search);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mQuickSeachItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                BrowserSettings.setQuickSearch(isChecked);
                // Reading the value back after storing it makes the row show what BrowserSettings
                // actually holds.
                mQuickSeachItem.changeSelectStatus(BrowserSettings.isQuickSearch());
                // Writes -2 to "quick_search_input_count" on every toggle, whether the switch
                // turned on or off.
                SPUtils.put("quick_search_input_count", -2);
                // Logs the stored value rather than the raw isChecked argument.
                AnalyticsUtil.settingsSwitchEvent("settings_quick_search", BrowserSettings.isQuickSearch());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onEvent(EventInfo eventInfo) {

    }
}
