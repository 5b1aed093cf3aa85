/*
 * Fragment version of delete confirmation: it cancels each selected download and keeps unselected
 * ones in a new list. If the given view is selected, it also deletes each selected file that has a
 * URI and rescans that path. The dialog closes at once, and a task delayed by 500 ms on the host
 * activity's decor view then applies the new list, shows the empty view and disables the action
 * button when nothing remains, leaves selection mode and refreshes the adapter.
 */
package com.galdavik.browser.activity.download;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.UiUtil;
import util.AppState;
import com.mobile.downloader.DownloadBean;
import com.mobile.downloader.DownloadManager;
import util.ActivityUtil;
import util.Logger;

import java.io.File;
import java.util.ArrayList;

public class FragmentDeleteConfirmListener implements ACustomDialog.OnDialogClickListener {

    public final DownloadListFragment fragment;

    public final View view;

    public FragmentDeleteConfirmListener(final DownloadListFragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(ACustomDialog dialog) {
        if (fragment.downloadList != null) {
            final ArrayList<DownloadBean> remainingBeans = new ArrayList<DownloadBean>();
            // An entry is either cancelled or carried over, never both, so the new list holds
            // exactly the unselected beans.
            for (DownloadBean db : fragment.downloadList) {
                if (db.selected) {
                    //取消下载
                    DownloadManager.getInstance().cancel(db.id);
                    //删除文件
                    if (view.isSelected()) {
                        if (!TextUtils.isEmpty(db.fileUri)) {
                            // A parse, delete or scan failure is only logged, and the rest of the
                            // selected beans are still processed.
                            try {
                                Uri uri = Uri.parse(db.fileUri);
                                if (uri != null) {
                                    AppState.deleteRecursively(new File(uri.getPath()));
                                    MediaScannerConnection.scanFile(BrowserApplication.getAppContext(), new String[]{uri.getPath()}, null, null);
                                }
                            } catch (Exception e) {
                                Logger.e(e);
                            }
                        }
                    }
                } else {
                    remainingBeans.add(db);
                }
            }
            dialog.dismiss();
            // The fragment must still have an activity at click time, because the delay is posted
            // on that activity's window.
            fragment.getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed update is skipped entirely unless ActivityUtil reports the host
                    // activity as valid, since 500 ms is enough time for it to change.
                    if (ActivityUtil.isValid(fragment.getActivity())) {
                        fragment.downloadList = remainingBeans;
                        if (UiUtil.isEmpty(fragment.downloadList)) {
                            fragment.v_download_empty.setVisibility(View.VISIBLE);
                        }
                        //更新删除按钮状态
                        if (UiUtil.isEmpty(fragment.downloadList)) {
                            fragment.actionButton.setEnabled(false);
                        }
                        // Selection mode is left through the fragment's own back handling, and the
                        // adapter is refreshed after that.
                        if (fragment.inSelectionMode) {
                            fragment.onBackPressed();
                        }
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            }, 500);
        }
    }
}
