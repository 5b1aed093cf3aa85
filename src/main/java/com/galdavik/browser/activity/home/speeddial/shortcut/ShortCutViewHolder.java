/*
 * Turns the item view, which must itself be a RecyclerView, into a five-column shortcut grid
 * driven by SpeedDialShortCutAdapter over the given list. The adapter's callbacks log link clicks
 * by host. A long press opens ShortCutActivity with the measured heights of the search bar and the
 * pressed cell. The add button starts ShortCutActivity for a result with request code 1.
 */
package com.galdavik.browser.activity.home.speeddial.shortcut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdavik.browser.activity.home.shortcut.ShortCutActivity;
import com.galdavik.browser.activity.home.speeddial.BaseViewHolder;
import com.galdavik.browser.activity.home.speeddial.SpeedDialShortCutAdapter;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.utils.UrlUtil;
import com.galdavik.browser.widget.home.SearchBarView;

import java.util.List;

public class ShortCutViewHolder extends BaseViewHolder {
    public SpeedDialShortCutAdapter adapter;
    public RecyclerView recyclerView;
    public SearchBarView searchBar;
    public Context context;

    public ShortCutViewHolder(View v, List<ShortCutItem> list) {
        super(v);
        context = v.getContext();
        AnalyticsUtil.logEvent("homepage_shortcut", "shortcut_show");
        // The holder's view is cast directly, so a non-RecyclerView layout throws
        // ClassCastException here.
        recyclerView = (RecyclerView) v;
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setFocusable(false);
        // Buckets the shortcut count: null or fewer than 5 gives "1-5", 5 to 10 gives "6-10", 11
        // to 15 gives "11-15", 16 to 20 gives "16-20", and 21 or more gives an empty string. For
        // example, 12 is not below 11 but is below 16, so it gives "11-15".
        AnalyticsUtil.logEvent("homepage_shortcut", "shortcut_number"
                , list != null && list.size() >= 5 ? (list.size() < 11 ? "6-10" : (list.size() < 16
                        ? "11-15" : (list.size() < 21 ? "16-20" : ""))) : "1-5");
        recyclerView.setAdapter(adapter = new SpeedDialShortCutAdapter(context, new SpeedDialShortCutAdapter.ShortCutActionListener() {
            @Override
            public void onLinkClick(int pos, String url) {
                String host = UrlUtil.getHost(url);
                AnalyticsUtil.logEvent("homepage_shortcut", "shortcut_click_link", !TextUtils.isEmpty(host) ? host : url);
            }

            @Override
            public void onItemLongClick(int pos) {
                // Each height falls back to 0 when searchBar is null or getChildAt finds no child.
                // getChildAt indexes the attached children, not adapter positions.
                ShortCutActivity.start(context, searchBar == null ? 0 : searchBar.getMeasuredHeight()
                        , recyclerView.getChildAt(pos) == null ? 0 : recyclerView.getChildAt(pos).getMeasuredHeight(), 1);
                // Stops parent views from intercepting the rest of this touch gesture.
                recyclerView.requestDisallowInterceptTouchEvent(true);
                AnalyticsUtil.logEvent("homepage_shortcut", "shortcut_long_click");
            }

            @Override
            public void onAddClick() {
                Intent intent = new Intent(context, ShortCutActivity.class);
                // The extra shortcut_top is 1 and the request code is 1. The context must be an
                // Activity for the cast on the next line.
                intent.putExtra("shortcut_top", 1);
                ((Activity) context).startActivityForResult(intent, 1);
                AnalyticsUtil.logEvent("homepage_shortcut", "shortcut_add_button", "shortcut_add_button");
            }
        }, list));
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // Rebinds every cell so the adapter can apply the new theme.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
