/*
 * Lists the user's bookmarks on the add-shortcut bookmark page. The list adapter starts empty in
 * type 2, and the bookmarks are read on a background task. On the result, each bookmark's title,
 * URL and icon bytes are copied into an ExtensionsItem. The new list then replaces the adapter's
 * items and the view is refreshed. When the read returns null or an empty list, the empty-state
 * view is shown instead.
 */
package com.galdavik.browser.activity.home.shortcut.add.pager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.BookmarkDao;

import butterknife.Bind;

import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.bean.ExtensionsItem;

import hot.fiery.browser.R;

import task.AsyncTaskRunner;

import java.util.ArrayList;
import java.util.List;

public class ShortCutBookmarkFragment extends XBaseFragment {

    @Bind(R.id.bookmark_rv)
    public RecyclerView shortCutListRv;
    @Bind(R.id.empty_layout)
    public View empty_layout;
    public ShortCutListAdapter listAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_shortcut_list_c;
    }

    @Override
    public void initView(View contentView) {
        shortCutListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Type 2 selects the bookmark row layout in ShortCutListAdapter; with no items set yet,
        // the adapter reports zero rows until onResult fills it.
        listAdapter = new ShortCutListAdapter(2);
        shortCutListRv.setAdapter(listAdapter);

        AsyncTaskRunner.getInstance().execute(new AsyncTaskRunner.Callback() {

            @Override
            public Object doInBackground() {
                // The database read runs off the main thread, and its result is handed to
                // onResult.
                return BookmarkDao.getInstance().getBookmarks();
            }

            @Override
            public void onResult(Object o) {
                // The cast relies on getBookmarks returning a list of BookmarkItem or null.
                List<BookmarkItem> items = (List<BookmarkItem>) o;
                if (items != null && items.size() > 0) {
                    List<ExtensionsItem> cutItems = new ArrayList<>();
                    for (BookmarkItem item : items) {
                        ExtensionsItem cutItem = new ExtensionsItem();
                        cutItem.setName(item.getTitle());
                        cutItem.setDestination(item.getUrl());
                        cutItem.setIconBytes(item.getIconBytes());
                        cutItems.add(cutItem);
                    }
                    // The whole list is swapped and the full data set refreshed, so three
                    // bookmarks give exactly three rows.
                    listAdapter.items = cutItems;
                    listAdapter.notifyDataSetChanged();

                } else {
                    // Only made visible here and never hidden again in this fragment.
                    empty_layout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onEvent(EventInfo event) {

    }

    @Override
    public void onNightMode() {

    }
}
