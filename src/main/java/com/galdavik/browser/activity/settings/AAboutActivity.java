/*
 * Shows the about screen: a title, the app version, a link to the privacy policy, and three on/off
 * items. The states of those items are read from SPUtils preferences at start and written back
 * when they change. initView works on the public view fields, so it relies on binding having
 * filled them first. Taps on the bound items arrive in onClick, which tells them apart by view id
 * and also counts taps on the version item.
 */
package com.galdavik.browser.activity.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.activity.PrivacyPolicyDetailActivity;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.widget.settings.SettingsItemView;
import com.mobile.utils.SPUtils;

import app.prefs.BrowserSettings;
import hot.fiery.browser.R;

/**
 * 关于我们
 */
public class AAboutActivity extends XBaseActivity implements View.OnClickListener {

    @Bind(R.id.about_logo)
    public ImageView about_logo;
    @Bind(R.id.about_version_value)
    public SettingsItemView aboutVersion;
    /**
     * Counts taps on the version item. It resets only on reaching the threshold, so taps need not
     * be close together, and the count lasts as long as this activity instance.
     */
    public int versionClickCount = 0;

    @Bind(R.id.tv_title)
    public TextView title;
    @Bind(R.id.about_agreement_layout)
    public SettingsItemView agreeLayout;
    @Bind(R.id.user_experiencing)
    public SettingsItemView user_experiencing;
    @Bind(R.id.crash_log)
    public SettingsItemView crash_log;
    @Bind(R.id.msg_notification)
    public SettingsItemView msg_notification;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(View rootView) {
        title.setText(R.string.settings_about_copyright_title);

        String version;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            version = info.versionName + "."+ info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "1.0";
        }
        aboutVersion.setDescTxt(version);
        aboutVersion.setTextSize(0, R.dimen.base_text_size_middle);
        agreeLayout.setTextSize(0, R.dimen.base_text_size_middle);
        // The agreement item gets its own listener here because it is not in the @OnClick set
        // handled by onClick.
        agreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AAboutActivity.this, PrivacyPolicyDetailActivity.class));
            }
        });

        // Each item shows on when its key has never been stored. These states are applied before
        // the checked-change listeners below are attached.
        user_experiencing.changeSelectStatus(SPUtils.getBoolean("status_user_experiencing", true));
        crash_log.changeSelectStatus(SPUtils.getBoolean("status_crash_log", true));
        msg_notification.changeSelectStatus(SPUtils.getBoolean("msg_notification", true));
        user_experiencing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                SPUtils.put("status_user_experiencing", checked);
            }
        });
        crash_log.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                SPUtils.put("status_crash_log", checked);
            }
        });
        msg_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Besides the preference, this switch also updates BrowserSettings, so both stores
                // receive the same value when the switch changes.
                BrowserSettings.setMsgNotification(checked);
                SPUtils.put("msg_notification", checked);
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * The back icon and the system back key both just finish the activity.
     */
    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @OnClick({R.id.about_version_value, R.id.crash_log, R.id.user_experiencing, R.id.msg_notification})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_version_value:
                // 连续点击 10 次打开开发者页面
                versionClickCount++;
                if (versionClickCount >= 10) {
                    versionClickCount = 0;
                    startActivity(new Intent(this, DeveloperActivity.class));
                }
                break;
            case R.id.user_experiencing:
                // Flips the item from its current checked state, then stores the resulting state
                // under the same key its checked-change listener writes.
                user_experiencing.changeSelectStatus(!user_experiencing.isChecked());
                SPUtils.put("status_user_experiencing", user_experiencing.isChecked());
                break;
            case R.id.crash_log:
                crash_log.changeSelectStatus(!crash_log.isChecked());
                SPUtils.put("status_crash_log", crash_log.isChecked());
                break;
            case R.id.msg_notification: {
                // Both the BrowserSettings value and the new switch state come from the switch's
                // state before the flip. The analytics event then reports the value stored under
                // "msg_notification" rather than the view's state.
                BrowserSettings.setMsgNotification(!msg_notification.isChecked());
                msg_notification.changeSelectStatus(!msg_notification.isChecked());
                AnalyticsUtil.closePushMessageEvent(SPUtils.getBoolean("msg_notification", true));
            }break;
        }
    }

    /**
     * This screen does not react to events.
     */
    @Override
    public void onEvent(EventInfo eventInfo) {

    }
}
