/*
 * Carries out the action picked from an offline page's row menu: share, rename, details or delete.
 * The tapped label is compared with the same string resources used to build the menu, so the first
 * matching branch runs and an unmatched label does nothing. Rename, details and delete each open
 * an ACustomDialog on the activity, and their listeners do the work. Rename and details are
 * skipped when the file is null or no longer exists on disk.
 */
package com.galdavik.browser.activity.download;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.DateUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.ResUtil;

import hot.fiery.browser.R;

import java.io.File;
import java.util.List;

import downloaddialog.DetailsOkListener;
import downloadlist.RenameFileClickListener;
import downloadlist.RenameViewLayoutTask;
import files.FileSizeFormatter;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final ItemMenuClickListener itemMenuClickListener;
    public final List list;
    public final DOfflinePageActivity.OfflinePageItem item;

    public MenuItemClickListener(ItemMenuClickListener itemMenuClickListener, List list, DOfflinePageActivity.OfflinePageItem item) {
        this.itemMenuClickListener = itemMenuClickListener;
        this.list = list;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Labels are compared with equals, so each branch is reachable only while the four
        // resource strings differ from one another.
        if (((String) list.get(position)).equals(itemMenuClickListener.adapter.activity.getString(R.string.b_base_share))) {
            String path = item.file.getAbsolutePath();
            CommonUtil.shareDownload(itemMenuClickListener.adapter.activity, path,"*/*");

        } else if (((String) list.get(position)).equals(itemMenuClickListener.adapter.activity.getString(R.string.b_base_rename))) {
            DOfflinePageActivity activity = itemMenuClickListener.adapter.activity;
            File file = item.file;
            // A file deleted or moved since the list was loaded gets no rename dialog at all.
            if (file != null && file.exists()) {
                View dialogView = View.inflate(activity, R.layout.dialog_download_rename, null);
                TextView tvFile = (TextView) dialogView.findViewById(R.id.tv_download_file);
                EditText etName = (EditText) dialogView.findViewById(R.id.et_download_name);
                // Both the edit field and the label start with the current name.
                // setSelection(length) places the cursor after the last character, for example at
                // 8 for "page.mht".
                etName.setText(file.getName());
                tvFile.setText(file.getName());
                etName.setSelection(file.getName().length());
                // RenameViewLayoutTask gets the activity and the file label, and runs after a 50
                // ms delay on BrowserApplication.mainHandler rather than immediately.
                BrowserApplication.mainHandler.postDelayed(new RenameViewLayoutTask(activity, tvFile), 50L);
                tvFile.setOnClickListener(new RenameFileClickListener(activity, etName, tvFile));
                // RenameFileListener gets the edit field itself rather than its text, along with
                // the original File, so whatever is typed by the time OK is pressed is available
                // to it.
                new ACustomDialog.Builder(activity).setTitle(R.string.b_base_rename).setView(dialogView)
                        .setPositiveButton(R.string.b_base_ok, new RenameFileListener(activity, etName, file))
                        .setNegativeButton(R.string.b_base_cancel, null)
                        .create().show();
            }

        } else if (((String) list.get(position)).equals(itemMenuClickListener.adapter.activity.getString(R.string.base_details))) {
            DOfflinePageActivity activity = itemMenuClickListener.adapter.activity;
            File file = item.file;
            if (file != null && file.exists()) {
                View dialogView = ResUtil.inflate(R.layout.dialog_download_details);
                TextView tvName = (TextView) dialogView.findViewById(R.id.tv_download_name);
                TextView tvBytes = (TextView) dialogView.findViewById(R.id.tv_download_bytes);
                TextView tvModify = (TextView) dialogView.findViewById(R.id.tv_download_modify);
                TextView tvLocation = (TextView) dialogView.findViewById(R.id.tv_download_location);
                tvName.setText(file.getName());
                // The size comes from file.length() in bytes through FileSizeFormatter. The
                // modified time is shown to the second with the pattern yyyy-MM-dd HH:mm:ss.
                tvBytes.setText(FileSizeFormatter.formatSize(file.length()));
                tvModify.setText(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss", file.lastModified()));
                tvLocation.setText(file.getAbsolutePath());
                // The details dialog offers only an OK button, handled by DetailsOkListener.
                new ACustomDialog.Builder(activity).setView(dialogView).setViewScrollSupport()
                        .setPositiveButton(R.string.b_base_ok, new DetailsOkListener(activity))
                        .create().show();
            }

        } else if (((String) list.get(position)).equals(itemMenuClickListener.adapter.activity.getString(R.string.b_base_delete))) {
            // Delete asks for confirmation first. The confirm button hands this listener to
            // DeleteConfirmListener, which reads item and the adapter chain from it.
            new ACustomDialog.Builder(itemMenuClickListener.adapter.activity)
                    .setTitle(R.string.bh_bookmark_delete_title)
                    .setPositiveButton(R.string.b_base_delete, new DeleteConfirmListener(this))
                    .setNegativeButton(R.string.b_base_cancel, new ACustomDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(ACustomDialog dialog) {
                            // Cancel only dismisses the dialog, leaving the file and the list
                            // unchanged.
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
    }
}
