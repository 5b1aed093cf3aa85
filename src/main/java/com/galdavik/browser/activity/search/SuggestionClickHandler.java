/*
 * Carries the SearchActivity that suggestion rows reach by casting the adapter's listener to this
 * class.
 */
package com.galdavik.browser.activity.search;

public class SuggestionClickHandler implements SuggestionsAdapter.SuggestionClickListener {
    public final SearchActivity activity;
    public SuggestionClickHandler(SearchActivity fromStartupActivity) {
        this.activity = fromStartupActivity;
    }
}
