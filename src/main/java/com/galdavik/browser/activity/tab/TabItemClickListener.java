/*
 * Closes a tab from the tab list item adapter: a click goes to the adapter's TabListener as
 * onTabClosed for the position given at construction, and the holder argument is not kept.
 */
package com.galdavik.browser.activity.tab;

import android.view.View;

import tabevents.TabListener;

public class TabItemClickListener implements View.OnClickListener{

    public final CTabListItemAdapter adapter;
    public final int position;

    public TabItemClickListener(CTabListItemAdapter adapter, CTabListItemAdapter.TabItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TabListener listener = adapter.listener;
        if (listener != null) {
            listener.onTabClosed(position);
        }
    }
}
