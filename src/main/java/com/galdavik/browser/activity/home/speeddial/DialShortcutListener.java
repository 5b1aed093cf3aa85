/*
 * Handles the three actions the speed dial shortcut grid reports: a link tap, a long press and a
 * tap on the add tile. Each one logs an analytics event. Long press and add both open
 * ShortCutActivity from the dial view's context.
 */
package com.galdavik.browser.activity.home.speeddial;

import android.app.Activity;
import android.content.Intent;

import com.galdavik.browser.activity.home.shortcut.ShortCutActivity;
import com.galdavik.browser.analyze.AnalyticsUtil;

public class DialShortcutListener implements SpeedDialShortCutAdapter.ShortCutActionListener {

    public final DialShortcutView view;

    public DialShortcutListener(DialShortcutView view) {
        this.view = view;
    }

    @Override
    public void onLinkClick(int position, String url) {
        AnalyticsUtil.logEvent("homepage_shortcut", "shortcut_click_link",
                url);
    }

    @Override
    public void onItemLongClick(int position) {
        // Passes the view's top and the pressed child's measured height, falling back to 0 when
        // getChildAt finds no child at that index.
        ShortCutActivity.start(view.getContext(), view.getTop(),
                view.getChildAt(position) == null ? 0 : view.getChildAt(position).getMeasuredHeight(), 1);
        // Keeps ancestor views from intercepting the rest of this touch gesture, for example as a
        // scroll.
        view.requestDisallowInterceptTouchEvent(true);
        AnalyticsUtil.logEvent("homepage_shortcut", "shortcut_long_click");
    }

    @Override
    public void onAddClick() {
        Intent intent = new Intent(view.getContext(), ShortCutActivity.class);
        intent.putExtra("shortcut_top", 1);
        ((Activity) view.getContext()).startActivityForResult(intent, 1);
        AnalyticsUtil.logEvent("shortcut", "shortcut_add_button");
    }
}
