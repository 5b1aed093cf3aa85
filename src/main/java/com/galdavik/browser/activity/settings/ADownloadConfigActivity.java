/*
 * Shows and edits download preferences: the download folder, a task count and two switches.
 * initView fills each row from BrowserSettings and wires the two switches to write their
 * preference keys. onClick, reached from the binder's listeners, opens the folder picker after a
 * storage permission grant, shows the task count dialog, or flips a preference and redraws its
 * row. A picked task count is stored and, when the DownloadManager already has a config, applied
 * as its new limit through ApplyConfigTask. onResume shows the folder again so a choice made in
 * the picker appears on return.
 */
package com.galdavik.browser.activity.settings;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.activity.download.DSelectFileActivity;
import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.PermissionUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.dialog.InDialogListItem;
import com.galdavik.browser.widget.settings.SettingsItemView;
import util.PackageUtil;
import com.mobile.downloader.DownloadConfig;
import com.mobile.downloader.DownloadManager;
import com.mobile.utils.SPUtils;

import app.prefs.BrowserSettings;

import hot.fiery.browser.R;

import java.util.Map;

import download.ApplyConfigTask;

import app.config.DefaultShortcuts;

public class ADownloadConfigActivity extends XBaseActivity {

    @Bind(R.id.iv_back)
    public ImageView iv_back_settings;

    @Bind(R.id.tv_title)
    public TextView tv_title_settings;

    @Bind(R.id.item_settings_view_download_path)
    public SettingsItemView item_settings_view_download_path;

    @Bind(R.id.item_settings_view_download_task_num)
    public SettingsItemView item_settings_view_download_task_num;

    @Bind(R.id.item_settings_view_external_download)
    public SettingsItemView item_settings_view_external_download;

    @Bind(R.id.item_settings_view_video_sniffer)
    public SettingsItemView item_settings_view_video_sniffer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_config;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Four choices; the chosen dialog item's id becomes the stored value.
        item_settings_view_download_task_num.setItemChildArray(new String[]{
                "1", "2", "3", "4"
        });
        item_settings_view_download_path.setSubText(BrowserSettings.getDownloadDir().getAbsolutePath());
        BrowserSettings.setDownloadTaskNum(BrowserSettings.getDownloadTaskNum());
        // The stored count is one below the shown one: a stored 0 is displayed as "1", a stored 3
        // as "4".
        item_settings_view_download_task_num.setDescTxt(String.valueOf(BrowserSettings.getDownloadTaskNum()+ 1));

        tv_title_settings.setText(R.string.b_base_download);

        item_settings_view_external_download.changeSelectStatus(BrowserSettings.isThirdPartyDownloader());
        // Toggling the switch itself stores the new state under "third_party_downloader"; a click
        // on the row goes through onClick instead.
        item_settings_view_external_download.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SPUtils.put("third_party_downloader", b);
            }
        });

        item_settings_view_video_sniffer.changeSelectStatus(BrowserSettings.isDownloadResourceSniffer());
        item_settings_view_video_sniffer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SPUtils.put("download_resource_sniffer", b);
            }
        });

        // The external downloader row becomes visible when PackageUtil.isInstalled is true for any package in
        // DefaultShortcuts. It is never hidden here, so otherwise its visibility comes from the
        // layout.
        for (Map.Entry<String, String> entry: DefaultShortcuts.thirdPartyDownloaders.entrySet()) {
            String packageName = entry.getKey();
            String appName = entry.getValue();
            if (PackageUtil.isInstalled(packageName)) {
                item_settings_view_external_download.setVisibility(View.VISIBLE);
            }
        }

        // On versions above Q (API 30 and later) the folder row is hidden, so no folder can be
        // picked from this screen there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            item_settings_view_download_path.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEvent(EventInfo eventInfo) {

    }

    @OnClick({R.id.iv_back,R.id.item_settings_view_download_path, R.id.item_settings_view_download_task_num,
            R.id.item_settings_view_external_download, R.id.item_settings_view_video_sniffer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.item_settings_view_download_path:
                // The folder picker opens only after the storage permission is granted; a denial
                // leaves the screen as it is.
                PermissionUtil.requestPermission(this, PermissionUtil.PERMISSION_STORAGE, new PermissionUtil.PermissionListener() {
                    @Override
                    public void onGranted() {
                        startActivity(new Intent(ADownloadConfigActivity.this, DSelectFileActivity.class));
                    }

                    @Override
                    public void onDenied() {

                    }
                });
                break;
            case R.id.item_settings_view_download_task_num:
                // The dialog lists the row's four choices plus a cancel button with no listener of
                // its own.
                ACustomDialog.Builder builder = new ACustomDialog.Builder(this);
                builder.setNegativeButton(R.string.s_settings_dialog_cancel, null);
                builder.setRecyclerData(item_settings_view_download_task_num.getItemChildList("download_task_num"), new ACustomDialog.OnItemClick() {
                    @Override
                    public void onItemClick(InDialogListItem item) {
                        // The item id is stored as is and shown plus one, matching initView:
                        // picking id 2 stores 2 and shows "3".
                        BrowserSettings.setDownloadTaskNum(item.getId());
                        item_settings_view_download_task_num.setDescTxt(String.valueOf(item.getId()+1));
                        DownloadManager manager = DownloadManager.getInstance();
                        DownloadConfig config = manager.config;
                        // The live config changes only if the manager already holds one.
                        // ApplyConfigTask then runs on the manager's own executor.
                        if (config != null) {
                            // maxTaskCount takes the shown count, so id 2 sets a limit of 3.
                            config.maxTaskCount = item.getId()+1;
                            manager.executor.execute(new ApplyConfigTask(manager));
                        }
                    }
                });
                builder.create().show();
                break;
            case R.id.item_settings_view_external_download:
                // The row click writes the negation of what isThirdPartyDownloader reports, then
                // reads it again to redraw the switch.
                SPUtils.put("third_party_downloader", !BrowserSettings.isThirdPartyDownloader());
                item_settings_view_external_download.changeSelectStatus(BrowserSettings.isThirdPartyDownloader());
                break;
            case R.id.item_settings_view_video_sniffer:
                // Same flip and redraw for the "download_resource_sniffer" preference.
                SPUtils.put("download_resource_sniffer", !BrowserSettings.isDownloadResourceSniffer());
                item_settings_view_video_sniffer.changeSelectStatus(BrowserSettings.isDownloadResourceSniffer());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the folder text each time the screen comes back, for example after
        // DSelectFileActivity; skipped while the field is null.
        if (item_settings_view_download_path != null) {
            item_settings_view_download_path.setSubText(BrowserSettings.getDownloadDir().getAbsolutePath());
        }
    }
}
