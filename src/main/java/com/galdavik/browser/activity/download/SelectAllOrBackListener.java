/*
 * Handles the back button on the offline-page screen: in edit mode it selects or clears all items,
 * otherwise it finishes the activity.
 */
package com.galdavik.browser.activity.download;

import android.view.View;

public class SelectAllOrBackListener implements View.OnClickListener {

    public final DOfflinePageActivity activity;
    public SelectAllOrBackListener(DOfflinePageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.editMode) {
            for (DOfflinePageActivity.OfflinePageItem item : activity.items) {
                // Each item takes the opposite of the button's current state before the button
                // flips to match, so pressing an unselected button selects everything.
                item.selected = !activity.backButton.isSelected();
            }
            activity.backButton.setSelected(!activity.backButton.isSelected());
            activity.adapter.notifyDataSetChanged();
            DOfflinePageActivity.updateSelectionState(activity);
        } else {
            activity.finish();
        }
    }
}
