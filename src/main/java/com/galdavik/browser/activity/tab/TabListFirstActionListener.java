/*
 * Passes a click on a tab list entry to the adapter's TabListener as a selection of the tab at the
 * position stored when this listener was built; nothing happens while no listener is set.
 */
package com.galdavik.browser.activity.tab;

import android.view.View;

import tabevents.TabListener;

public class TabListFirstActionListener implements View.OnClickListener {

    public final CTabListAdapter adapter;
    public final int position;

    public TabListFirstActionListener(CTabListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TabListener listener = adapter.listener;
        if (listener != null) {
            listener.selectTab(position);
        }
    }
}
