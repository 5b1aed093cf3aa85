/*
 * Shows the ad-blocking settings: two switches backed by BrowserSettings, an entry to the block
 * list, and a stored count of blocked ads. The count animates up when the screen opens and down to
 * zero when cleared. initView reads the count from SPUtils and starts the animation, which
 * reschedules itself on the count view every 100 ms through updateAdCount. Taps arrive in onClick
 * by view id, and the switches also persist their state through checked-change listeners set in
 * initView.
 */
package com.galdavik.browser.activity.settings;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;


import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.widget.settings.SettingsItemView;
import com.mobile.utils.SPUtils;

import app.prefs.BrowserSettings;
import hot.fiery.browser.R;

public class AAdBlockActivity extends XBaseActivity {

    @Bind(R.id.siv_ad_block_switch)
    public SettingsItemView siv_ad_block_switch;

    @Bind(R.id.siv_block_tips_switch)
    public SettingsItemView siv_block_tips_switch;

    @Bind(R.id.ad_block_list)
    public SettingsItemView ad_block_list;

    @Bind(R.id.tv_ad_block_count)
    public TextView tv_ad_block_count;

    @Bind(R.id.tv_clear_ad_block)
    public TextView tv_clear_ad_block;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_block;
    }

    @Override
    public void initView(View rootView) {
        // The count-up starts at one tenth of the stored total, with a minimum of 3. For example,
        // 57 stored gives step 5, and the display starts at 5. A total of 10 or less is passed as
        // the starting count, is not below itself, and so is shown at once.
        savedAdCount = SPUtils.getInt("settings_ad_block_num", 0);
        adCountStep = savedAdCount / 10;
        adCountStep = adCountStep < 3 ? 3 : adCountStep;
        updateAdCount(savedAdCount > 10 ? adCountStep : savedAdCount, true);
        siv_ad_block_switch.changeSelectStatus(BrowserSettings.isAdBlock());
        siv_block_tips_switch.changeSelectStatus(BrowserSettings.isAdBlockTips());
        siv_ad_block_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                BrowserSettings.setAdBlock(checked);
            }
        });
        siv_block_tips_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                BrowserSettings.setAdBlockTips(checked);
            }
        });
    }

    /**
     * savedAdCount mirrors the stored total and drops to 0 once a clear finishes. adCountStep
     * grows by one on every updateAdCount call, so both animations speed up as they run.
     */
    public int savedAdCount, adCountStep;

    // 计数动画：increase 时递增到 savedAdCount，否则递减到 0 并清空已保存的计数
    public final void updateAdCount(final int count, final boolean increase) {
        // Returns before touching the view once its field is null, as unbind leaves it, which ends
        // any scheduled chain.
        if (tv_ad_block_count == null) return;
        if (increase) {
            if (count < savedAdCount) {
                tv_ad_block_count.setText(String.valueOf(count));
                // Each tick reads adCountStep when it runs, which is after the increment at the
                // end of this call. With 57 stored, the display goes 5, 11, 18, 26, 35, 45, 56 and
                // then clamps to 57, leaving the step at 13.
                tv_ad_block_count.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stops rescheduling once the activity is finishing.
                        if (!isFinishing())
                            updateAdCount(count + adCountStep, increase);
                    }
                }, 100);
            } else {
                tv_ad_block_count.setText(String.valueOf(savedAdCount));
            }
        } else {
            if (count > 0) {
                tv_ad_block_count.setText(String.valueOf(count));
                tv_ad_block_count.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing())
                            updateAdCount(count - adCountStep, increase);
                    }
                }, 100);
            } else {
                // Reaching zero or below is the only point where the stored count is reset. If the
                // screen finishes during the count-down, the old total stays in SPUtils.
                tv_ad_block_count.setText(String.valueOf(0));
                SPUtils.put("settings_ad_block_num", 0);
                savedAdCount = 0;
            }
        }
        // Runs on every call, including the final one, so a later clear starts from the grown
        // step.
        adCountStep++;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.siv_ad_block_switch, R.id.siv_block_tips_switch,
            R.id.ad_block_list, R.id.tv_clear_ad_block})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.siv_ad_block_switch: {
                // Only the switch is set here, directly, so BrowserSettings.setAdBlock is called from
                // the checked-change listener in initView.
                siv_ad_block_switch.switchView.setChecked(!BrowserSettings.isAdBlock());
            }break;
            case R.id.siv_block_tips_switch: {
                // The new value is written to BrowserSettings first, and the switch is then set
                // from what BrowserSettings reports.
                boolean isSelected = !siv_block_tips_switch.isChecked();
                BrowserSettings.setAdBlockTips(isSelected);
                siv_block_tips_switch.changeSelectStatus(BrowserSettings.isAdBlockTips());
            }break;
            case R.id.ad_block_list: {
                startActivity(new Intent(this, AAdBlockListActivity.class));
            }break;
            case R.id.tv_clear_ad_block: {
                // There is nothing to clear when the total is already 0.
                if (savedAdCount == 0) return;
                adCountStep = adCountStep < 3 ? 3 : adCountStep;
                // Counts down from the total using the grown step. After the count-up from 57 has
                // ended with step 13, the display goes 57, 43, 28, 12 and then 0, where the stored
                // total is reset.
                updateAdCount(savedAdCount, false);
            }break;
        }
    }

    @Override
    public void onEvent(EventInfo eventInfo) {

    }
}
