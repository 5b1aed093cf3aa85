/*
 * Passes a click on a tab list entry's second action to the adapter's TabListener as a close of
 * the tab at the stored position; nothing happens while no listener is set.
 */
package com.galdavik.browser.activity.tab;

import android.view.View;

import tabevents.TabListener;

public class TabListSecondActionListener implements View.OnClickListener {

    public final CTabListAdapter adapter;
    public final int position;

    public TabListSecondActionListener(CTabListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TabListener listener1 = adapter.listener;
        if (listener1 != null) {
            listener1.onTabClosed(position);
        }
    }
}
