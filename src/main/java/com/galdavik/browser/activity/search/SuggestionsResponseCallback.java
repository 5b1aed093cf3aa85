/*
 * Handles the suggestion server's reply for one keyword. On success it rebuilds the adapter's
 * local rows for that keyword, then appends each server suggestion as a type 1 row. A failed
 * request changes nothing.
 */
package com.galdavik.browser.activity.search;

import net.HttpClient;
import org.json.JSONArray;
import util.Logger;

public class SuggestionsResponseCallback extends HttpClient.Callback {

    public final SuggestionsAdapter adapter;

    public final String keyword;

    public SuggestionsResponseCallback(SuggestionsAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(boolean success, String response) {
        // parse jsonArray
        if (success) {
            try {
                Logger.debug("!=!","keyword---"+keyword);
                adapter.updateSuggestions(keyword);
                JSONArray array = new JSONArray(response);
                // Expects an array whose second element lists the suggestions; for example,
                // ["foo", ["food", "football"]] appends two rows, while a parse error leaves only
                // the local rows.
                JSONArray arraySuggestions = array.getJSONArray(1);
                for (int i = 0; i < arraySuggestions.length(); i++) {
                    adapter.items.add(new SuggestionsAdapter.SuggestionItem(arraySuggestions.getString(i), null, 1));
                    Logger.debug("!=!", "keyword=====" + keyword);
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
