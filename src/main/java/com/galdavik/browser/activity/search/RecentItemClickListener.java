/*
 * Handles a click in a list shown for one recent-input item. When the clicked entry matches the
 * list's first entry, the item is deleted through InputRecentDao. The fragment's recent list is
 * then reloaded on AsyncTaskRunner.
 */
package com.galdavik.browser.activity.search;

import android.view.View;
import android.widget.AdapterView;

import app.data.InputRecentDao;
import com.galdavik.browser.bean.InputRecentItem;
import callback.RecentItemsLoader;
import task.AsyncTaskRunner;

import java.util.List;

public class RecentItemClickListener implements AdapterView.OnItemClickListener {
    public final InputRecentItem item;
    public final List items;
    public final InputRecentFragment.ItemLongClickListener owner;

    public RecentItemClickListener(InputRecentFragment.ItemLongClickListener owner, List list, InputRecentItem inputRecentItem) {
        this.owner = owner;
        this.items = list;
        this.item = inputRecentItem;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Compares strings, not positions, so any entry equal to the first one also deletes; the
        // list must hold Strings or the cast throws.
        if (((String) this.items.get(i)).equals(this.items.get(0))) {
            // 点击了删除按钮
            InputRecentDao.getInstance().delete(this.item);
            InputRecentFragment inputRecentFragment = owner.fragment;
            int defaultPosition = InputRecentFragment.defaultPosition;
            // Reloads the fragment's recent list through a RecentItemsLoader once the entry is
            // deleted.
            AsyncTaskRunner.getInstance().execute(new RecentItemsLoader(inputRecentFragment));
        }
    }
}
