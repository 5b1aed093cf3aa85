/*
 * Confirms deletion of the selected entries in the activity's download list. Each selected
 * download is cancelled, and when the given view is in its selected state, its file is also
 * deleted and rescanned; unselected entries are copied into a new list. After the dialog is
 * dismissed, a task delayed by 500 ms swaps in that list, prunes the grouped image lists, shows
 * the empty view and disables the toolbar button when nothing is left, leaves edit mode and
 * refreshes the adapter.
 */
package com.galdavik.browser.activity.download;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.UiUtil;
import util.AppState;
import com.mobile.downloader.DownloadBean;
import com.mobile.downloader.DownloadManager;
import util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeleteSelectedConfirmListener implements ACustomDialog.OnDialogClickListener {

    public final DownloadListFileActivity activity;

    public final View view;

    public DeleteSelectedConfirmListener(final DownloadListFileActivity activity ,final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(ACustomDialog dialog) {
            // With a null list nothing happens, and the dialog is not dismissed either.
            if (activity.downloadList != null) {
                final ArrayList<DownloadBean> remainingBeans = new ArrayList<>();
                for (DownloadBean db : activity.downloadList) {
                    if (db.selected) {
                        //取消下载
                        DownloadManager.getInstance().cancel(db.id);
                        //删除文件
                        if (view.isSelected()) {
                            // Files are touched only when the view is selected and the bean has a
                            // non-empty URI; otherwise only the download is cancelled.
                            if (!TextUtils.isEmpty(db.fileUri)) {
                                // A failure while parsing, deleting or scanning is logged and the
                                // loop moves on to the next bean, so one bad URI does not stop the
                                // other deletions.
                                try {
                                    final Uri uri = Uri.parse(db.fileUri);
                                    if (uri != null) {
                                        AppState.deleteRecursively(new File(uri.getPath()));
                                        // The deleted path is scanned so the media index can
                                        // update its record for the removed file.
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
                EventUtil.post(6009);
                dialog.dismiss();
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            // The new list replaces the old one only inside the delayed task, so
                            // the adapter keeps its old data until this runs.
                            activity.downloadList = remainingBeans;
                            if (activity.imageMode) {
                                // In image mode each group keeps only the beans still in the list,
                                // and emptied groups are removed; for example, groups [a,b] and
                                // [c] with only a kept become [a], and the second group is
                                // dropped, with i-- making sure the group after it is not skipped.
                                for (int i = 0; i < activity.showList.size(); i++) {
                                    List<DownloadBean> ll = activity.showList.get(i);
                                    if (ll.retainAll(activity.downloadList)) {
                                        if (ll.size() == 0) {
                                            activity.showList.remove(i);
                                            i--;
                                        }
                                    }
                                }
                            }
                            if (UiUtil.isEmpty(activity.downloadList)) {
                                activity.v_download_empty.setVisibility(View.VISIBLE);
                            }
                            //更新删除按钮状态
                            if (UiUtil.isEmpty(activity.downloadList)) {
                                activity.iv_tool_bar_right.setEnabled(false);
                            }
                            // Leaving edit mode goes through the activity's back handling instead
                            // of resetting the flags here.
                            if (activity.editMode) {
                                activity.onBackPressed();
                            }
                            activity.adapter.notifyDataSetChanged();
                    }
                }, 500);
            }

    }
}
