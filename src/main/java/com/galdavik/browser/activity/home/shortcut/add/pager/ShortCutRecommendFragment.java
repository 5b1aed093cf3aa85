/*
 * Builds a vertical list for the recommended-site page in initView. It first tries the JSON array
 * stored under the preference key extensionsCache. If that is empty, parses to null or holds no
 * entries, it turns each DefaultShortcuts entry into an ExtensionsItem instead. The chosen list
 * goes into a fresh ShortCutListAdapter before that adapter is attached.
 */
package com.galdavik.browser.activity.home.shortcut.add.pager;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.ExtensionsItem;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config.DefaultShortcuts;

/**
 * The add-shortcut screen's first page: recommended sites with an add button each. The list is
 * the server's (extensionsCache), else the app's own default sites.
 */
public class ShortCutRecommendFragment extends XBaseFragment {

    public ShortCutListAdapter listAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_shortcut_list_c;
    }

    @Override
    public void initView(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.bookmark_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new ShortCutListAdapter(1);
        String cache = SPUtils.getString("extensionsCache");
        // The parse runs only on non-empty text. An empty string goes straight to the default
        // list.
        List<ExtensionsItem> items = TextUtils.isEmpty(cache) ? null : JSON.parseArray(cache, ExtensionsItem.class);
        if (items == null || items.isEmpty()) {
            items = new ArrayList<>();
            // The defaults come from a LinkedHashMap, so the rows keep the map's insertion order.
            // Each key becomes the item's name and each value its destination.
            for (Map.Entry<String, String> entry : DefaultShortcuts.shortcuts.entrySet()) {
                ExtensionsItem item = new ExtensionsItem();
                item.setName(entry.getKey());
                item.setDestination(entry.getValue());
                items.add(item);
            }
        }
        // Items are set before setAdapter, so the first layout already sees the full list.
        listAdapter.items = items;
        recyclerView.setAdapter(listAdapter);
    }
}
