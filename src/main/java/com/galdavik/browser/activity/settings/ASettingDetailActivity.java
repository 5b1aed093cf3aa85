/*
 * Hosts a settings sub-page in fl_setting_container, chosen by the Intent's "status" extra
 * (default 1), with swipe-back turned off.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;

import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.widget.settings.FontSettingFragment;

import hot.fiery.browser.R;

public class ASettingDetailActivity extends XBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_detail_a;
    }

    @Override
    public void initView(View view) {
        setSwipeBackEnable(false);
        // Only 1 maps to a fragment, FontSettingFragment; any other value passes null to
        // showFragment.
        int idx = getIntent().getIntExtra("status", 1);
        //1: 字体调节
        showFragment(R.id.fl_setting_container, idx == 1 ? new FontSettingFragment() : null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onEvent(EventInfo eventInfo) {

    }
}
