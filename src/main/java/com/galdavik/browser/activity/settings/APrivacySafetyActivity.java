/*
 * Privacy settings page with two rows. initView labels the save-password row from a stored int
 * preference and sets the Do Not Track switch from BrowserSettings. onClick handles the back
 * arrow, opens a choice dialog for saving passwords, and toggles Do Not Track. Every choice is
 * written to storage at once rather than on leaving the page.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.dialog.InDialogListItem;
import com.galdavik.browser.widget.settings.SettingsItemView;
import com.mobile.utils.SPUtils;

import app.prefs.BrowserSettings;

import hot.fiery.browser.R;

import java.util.HashMap;

public class APrivacySafetyActivity extends XBaseActivity {


    @Bind(R.id.iv_back)
    public ImageView mBack;
    @Bind(R.id.tv_title)
    public TextView title;

    @Bind(R.id.siv_save_password)
    public SettingsItemView siv_save_password;
    @Bind(R.id.siv_not_track)
    public SettingsItemView siv_not_track;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_safety_a;
    }

    @Override
    public void initView(View view) {
        title.setText(R.string.settings_privacy_safety);
        //保存密码
        int savePasswordValue = SPUtils.getInt("save_password", 0);
        siv_save_password.setDescTxt(siv_save_password.getSelectName(savePasswordValue));
        //not track
        siv_not_track.changeSelectStatus(BrowserSettings.isDoNotTrack());
        // A switch change writes the new state straight to BrowserSettings and logs it, so the
        // stored value follows the switch without waiting for the page to close.
        siv_not_track.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                BrowserSettings.setDoNotTrack(b);
                AnalyticsUtil.settingsSwitchEvent("settings_not_track", b);
            }
        });

    }

    /**
     * One handler serves all three views bound by the ViewBinder, switching on the clicked view's
     * id.
     */
    @OnClick({R.id.iv_back,R.id.siv_save_password,R.id.siv_not_track})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.siv_save_password:
                ACustomDialog.Builder builder = new ACustomDialog.Builder(this);
                builder.setNegativeButton(R.string.s_settings_dialog_cancel, null);
                // The choices come from the row itself under the same "save_password" key. Picking
                // one stores its id under that key, the key initView reads back, then relabels the
                // row and logs the id.
                builder.setRecyclerData(siv_save_password.getItemChildList("save_password"), new ACustomDialog.OnItemClick() {
                    @Override
                    public void onItemClick(final InDialogListItem itemBean) {
                        final int id = itemBean.getId();
                        SPUtils.put("save_password", id);
                        String selectedName = siv_save_password.getSelectName(id);
                        siv_save_password.setDescTxt(selectedName);
                        AnalyticsUtil.logEventMap("save_password_dialog_item", new HashMap<String, String>() {
                            {
                                put("save_password_dialog_item", String.valueOf(id));
                            }
                        });
                    }
                });
                builder.create().show();
                // This event is logged when the dialog opens, not when an item is picked.
                AnalyticsUtil.logEvent("settings_save_password");
                break;
            case R.id.siv_not_track:
                // Flips the stored value, then reads it back to set the row, so the row always
                // shows what BrowserSettings holds.
                BrowserSettings.setDoNotTrack(!BrowserSettings.isDoNotTrack());
                siv_not_track.changeSelectStatus(BrowserSettings.isDoNotTrack());
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onEvent(EventInfo eventInfo) {

    }
}
