/*
 * Handles the left toolbar button of the download list screen: in edit mode it selects or clears
 * every download, otherwise it closes the screen.
 */
package com.galdavik.browser.activity.download;

import android.view.View;

import com.mobile.downloader.DownloadBean;

public class ListSelectAllClickListener implements View.OnClickListener {

    public final DownloadListFileActivity activity;

    public ListSelectAllClickListener(DownloadListFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editMode) {
            for (DownloadBean item : activity.downloadList) {
                // The new value is read from the button's state before it flips, so every item
                // gets the same value: an unselected button marks all items selected.
                item.selected = !activity.iv_tool_bar_left.isSelected();
            }
            activity.iv_tool_bar_left.setSelected(!activity.iv_tool_bar_left.isSelected());
            activity.adapter.notifyDataSetChanged();
            DownloadListFileActivity.updateSelectionState(activity);
        } else {
            activity.finish();
        }
    }
}
