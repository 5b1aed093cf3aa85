/*
 * Passes a click on a tab grid cell to the adapter's TabListener as a selection of the tab at the
 * position stored when this listener was built; nothing happens while no listener is set.
 */
package com.galdavik.browser.activity.tab;

import android.view.View;

import tabevents.TabListener;

public class TabGridFirstActionListener implements View.OnClickListener {

    public final CTabGridItemAdapter adapter;
    public final int position;

    public TabGridFirstActionListener(CTabGridItemAdapter adapter, int position) {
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
