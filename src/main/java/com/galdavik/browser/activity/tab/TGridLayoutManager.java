package com.galdavik.browser.activity.tab;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.Logger;

/**
 * Grid of tab cells. Tabs can be removed while a layout pass runs, so an index that went stale
 * skips that pass instead of crashing, as the app's other list managers do.
 */
public class TGridLayoutManager extends GridLayoutManager {

    public TGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
