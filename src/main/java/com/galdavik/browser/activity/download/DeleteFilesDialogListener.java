/*
 * Handles the confirm button of the delete dialog on the offline-page screen. Each item marked
 * selected has its file deleted, the rest are collected into a new list, and the dialog closes at
 * once. Half a second later a posted task swaps that list into the activity, leaves edit mode and
 * refreshes the adapter.
 */
package com.galdavik.browser.activity.download;

import android.view.View;

import com.galdavik.browser.utils.FileUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class DeleteFilesDialogListener implements ACustomDialog.OnDialogClickListener {
    public final DOfflinePageActivity activity;

    public DeleteFilesDialogListener(DOfflinePageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(ACustomDialog customDialog) {
            // With no item list loaded the click does nothing, and the dialog is not dismissed
            // either.
            if (activity.items != null) {
                List<DOfflinePageActivity.OfflinePageItem> remaining = new ArrayList<DOfflinePageActivity.OfflinePageItem>();
                for (DOfflinePageActivity.OfflinePageItem item : activity.items) {
                    if (item.selected) {
                        FileUtil.deleteFile(item.file.toString());
                    } else {
                        // Unselected items keep their original order in the new list.
                        remaining.add(item);
                    }
                }
                customDialog.dismiss();
                // Until this runnable fires, activity.items still holds the deleted entries, so
                // the list keeps showing them for the 500 ms delay.
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.items = remaining;
                        // The empty view and disabled right button apply only when nothing is left
                        // and the screen is still in edit mode, e.g. after deleting 3 of 3 items.
                        if (UiUtil.isEmpty(activity.items)){
                        if (activity.editMode) {
                            activity.v_download_empty.setVisibility(View.VISIBLE);
                                activity.rightButton.setEnabled(false);
                        }}
                        activity.onBackPressed();
                        activity.adapter.notifyDataSetChanged();
                    }
                }, 500);
            }
    }
}
