package com.galdavik.browser.activity.tab;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.Logger;

/**
 * Vertical list of tab rows in the list switcher. A layout pass that meets a stale index after a
 * tab was removed is skipped instead of crashing, as the app's other list managers do.
 */
public class TabListLinearLayoutManger extends LinearLayoutManager {

    public TabListLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.e(e);
        }
    }
}
