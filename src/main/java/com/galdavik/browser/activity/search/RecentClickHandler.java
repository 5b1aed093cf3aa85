/*
 * Holds the SearchActivity that a recent-input item click is reported to; it declares no methods
 * of its own.
 */
package com.galdavik.browser.activity.search;

public class RecentClickHandler implements InputRecentAdapter.OnInputRecentItemClickListener {
    public final SearchActivity activity;

    public RecentClickHandler(SearchActivity fromStartupActivity) {
        this.activity = fromStartupActivity;
    }
}
