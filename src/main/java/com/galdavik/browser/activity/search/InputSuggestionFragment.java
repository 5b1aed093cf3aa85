/*
 * Fetches search suggestions for a typed query, shows them in a list, and offers to copy the
 * current query. loadSuggestions may run before the view exists; the query waits in pendingQuery,
 * and initView replays it once the adapter is set up. Each request is tagged with the activity's
 * class name, so a new query cancels the previous request, and onDestroyView cancels any request
 * still running. The copy button appears in initView only when currentQuery is a valid URL, and it
 * hides when the query changes or after a copy.
 */
package com.galdavik.browser.activity.search;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.SearchEngineUtil;
import com.galdavik.browser.widget.XToast;

import hot.fiery.browser.R;

import net.HttpClient;
import net.HttpClient.RequestParams;
import util.ActivityUtil;
import util.ClipboardUtil;

public class InputSuggestionFragment extends XBaseFragment {

    @Bind(R.id.rv_input_suggestion)
    public RecyclerView rv_input_suggestion;
    @Bind(R.id.tv_search_copy)
    public TextView tv_search_copy;
    public SuggestionsAdapter adapter;
    public SuggestionsAdapter.SuggestionClickListener itemClickListener;

    public String currentQuery = "";
    /** The last query asked for; initView loads it once the adapter exists. */
    public String pendingQuery = "";

    /**
     * Before initView creates the adapter the query waits in pendingQuery; nothing is done when
     * the activity is not alive. A non-blank query triggers a request, and a blank one clears the
     * list.
     */
    public void loadSuggestions(String query) {
        pendingQuery = query;
        if (adapter != null) {
            // A different query makes the copy button stale, so it is hidden.
            if (!TextUtils.equals(currentQuery, query)) {
                tv_search_copy.setVisibility(View.GONE);
            }
            SuggestionsAdapter suggestionsAdapter = adapter;
            FragmentActivity activity = getActivity();
            if (ActivityUtil.isAlive(activity)) {
                // A query of only spaces, such as "  ", counts as blank and clears the list.
                if (!TextUtils.isEmpty(query) && query.trim().length() != 0) {
                    suggestionsAdapter.setQuery(query);
                    // 取消同一页面上仍在进行的建议请求
                    HttpClient.getInstance().cancel(activity.getClass().getName());
                    // The query is encoded before it goes into the engine's template; for example
                    // "a b" becomes "a%20b".
                    String url = String.format(SearchEngineUtil.getSearchSuggestionUrl(), Uri.encode(query));
                    HttpClient requestManager = HttpClient.getInstance();
                    String tag = activity.getClass().getName();
                    // The callback gets the adapter and the query this request was made for.
                    SuggestionsResponseCallback callback = new SuggestionsResponseCallback(suggestionsAdapter, query);
                    RequestParams request = new RequestParams();
                    request.url = url;
                    request.params = null;
                    request.callback = callback;
                    request.tag = tag;
                    // Caching is off so that each query fetches fresh suggestions.
                    request.useCache = false;
                    request.headers = null;
                    request.body = null;
                    requestManager.enqueue(request);
                } else {
                    suggestionsAdapter.items.clear();
                    suggestionsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onEvent(EventInfo info) {
    }

    @Override
    public void initView(View view) {
        rv_input_suggestion.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SuggestionsAdapter();
        rv_input_suggestion.setAdapter(adapter);
        // The adapter receives the click listener only here, so itemClickListener must be set
        // before initView.
        adapter.listener = itemClickListener;
        // Only a non-empty currentQuery that is a valid URL shows the copy button.
        if (!TextUtils.isEmpty(currentQuery) && URLUtil.isValidUrl(currentQuery)) {
            tv_search_copy.setVisibility(View.VISIBLE);
        }
        loadSuggestions(pendingQuery);
    }

    @OnClick({R.id.tv_search_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_copy:
                ClipboardUtil.copyText(currentQuery);
                XToast.showToast(R.string.download_copy_success);
                tv_search_copy.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_input_suggestion_c;
    }

    @Override
    public void onNightMode() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing currentQuery means the next initView starts with the copy button hidden, and
        // the next query counts as changed.
        currentQuery = "";
        if (getActivity() != null) {
            // The same activity-class tag used in loadSuggestions, so a response does not arrive
            // after the view is gone.
            HttpClient.getInstance().cancel(getActivity().getClass().getName());
        }
    }
}
