/*
 * Toggles one ad-block entry in or out of the adapter's selection while the list is in selectable
 * mode, then redraws the list and updates the owning activity's header icon and delete button. The
 * row position is fixed when the listener is built, and the item is looked up by that position
 * each time the row is clicked.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;

import hot.fiery.browser.R;

public class AdBlockListItemClickListener implements View.OnClickListener {
    public final AAdBlockListActivity.AdBlockAdapter adapter;
    public final int position;

    public AdBlockListItemClickListener(AAdBlockListActivity.AdBlockAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.selectable) {
            if (this.adapter.selectedItems.contains(this.adapter.items.get(this.position))) {
                this.adapter.selectedItems.remove(this.adapter.items.get(this.position));
            } else {
                this.adapter.selectedItems.add(this.adapter.items.get(this.position));
            }
            if (this.adapter.items != null) {
                // Compares sizes only, so 3 selected out of 3 items gives allSelected true and 2
                // out of 3 gives false.
                this.adapter.allSelected = this.adapter.selectedItems.size() == this.adapter.items.size();
            }
            this.adapter.animateSlide = false;
            this.adapter.notifyDataSetChanged();
            if (this.adapter.listener != null) {
                // The cast needs the adapter's listener to be an AAdBlockListActivity whenever it
                // is set.
                AAdBlockListActivity xActivity = (AAdBlockListActivity) this.adapter.listener;
                if (xActivity.adapter.allSelected) {
                    xActivity.cv_header_view.setLeftImage(R.drawable.select_icon_large);
                } else {
                    xActivity.cv_header_view.setLeftImage(R.drawable.select_empty_icon_large);
                }
                xActivity.updateDeleteButton();
            }
        }
    }
}
