/*
 * Opens the drop-down menu for one offline-page row. It looks up the row's item, builds four menu
 * labels and anchors the menu to the row's more button. MenuItemClickListener receives the same
 * label list and item, and acts on whichever label is tapped.
 */
package com.galdavik.browser.activity.download;

import android.view.View;

import com.galdavik.browser.widget.dialog.AMenuDialog;

import hot.fiery.browser.R;

import java.util.ArrayList;

public class ItemMenuClickListener implements View.OnClickListener {
    public final DOfflinePageActivity.OfflinePageAdapter adapter;
    public final int position;
    public final DOfflinePageActivity.OfflinePageAdapter.OfflinePageViewHolder holder;

    public ItemMenuClickListener(DOfflinePageActivity.OfflinePageAdapter adapter, int position, DOfflinePageActivity.OfflinePageAdapter.OfflinePageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AMenuDialog dialog = new AMenuDialog(adapter.context);
        // position is the one captured when the row was bound; the item itself is fetched only
        // when the menu opens.
        DOfflinePageActivity.OfflinePageItem item = (DOfflinePageActivity.OfflinePageItem) adapter.activity.adapter.getItem(position);
        ArrayList<String> list = new ArrayList<>();
        // Labels come from string resources. MenuItemClickListener matches a tap by these texts,
        // not by index, so reordering this list does not change which action runs.
        list.add(adapter.activity.getString(R.string.b_base_share));
        list.add(adapter.activity.getString(R.string.b_base_rename));
        list.add(adapter.activity.getString(R.string.base_details));
        list.add(adapter.activity.getString(R.string.b_base_delete));
        dialog.showAsDropDown(holder.iv_offline_list_more, list, new MenuItemClickListener(this, list, item));
    }
}
