/*
 * Turns touches on a tab list item into a tab selection: the press's Y is stored in the adapter's
 * shared scale field, and the release selects the tab only if the finger moved vertically by less
 * than the touch slop.
 */
package com.galdavik.browser.activity.tab;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import tabevents.TabListener;

public class TabItemTouchListener implements View.OnTouchListener {

    public final CTabListItemAdapter adapter;
    public final int position;

    public TabItemTouchListener(CTabListItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                adapter.scale = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // if the distance between down and up is less than touchSlop, it is clicked
                float scale = event.getY();
                // With a slop of 24 px, down at 100 and up at 115 gives 15 and selects; up at 130
                // gives 30 and does nothing.
                if (Math.abs(scale - adapter.scale) < touchSlop) {
                    TabListener listener = adapter.listener;
                    if (listener != null) {
                        listener.selectTab(position);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
        }
        // Returning true consumes every event, so the view's own click handling never sees them.
        return true;
    }
}
