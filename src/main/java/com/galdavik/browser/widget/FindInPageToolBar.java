/*
 * Runs find-in-page on one web view: each edit in the box starts a fresh search for the full text,
 * and the web view reports results back to this bar, which is its find listener, for the count
 * label. The arrow buttons step through the matches; close only acts while the bar sits inside an
 * AddressBar. Detaching the bar clears the highlights and unregisters the listener, so search
 * state lasts only while the bar is attached.
 */
package com.galdavik.browser.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavik.browser.webcore.MixedWebView;
import util.ResUtil;

import hot.fiery.browser.R;

/**
 * Find-in-page bar laid over the address bar: a search box, the "match/total" count, previous and
 * next buttons, and a close button that clears the highlights and takes the bar away.
 */
public class FindInPageToolBar extends LinearLayout implements View.OnClickListener, WebView.FindListener {

    public MixedWebView webView;
    public EditText inputView;
    public TextView countView;
    public TextView prevView;
    public TextView nextView;
    public TextView closeView;

    public FindInPageToolBar(Context context, MixedWebView webView) {
        super(context);
        this.webView = webView;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ResUtil.getColor(R.color.base_background));
        inputView = new EditText(context);
        inputView.setSingleLine(true);
        inputView.setTextColor(ResUtil.getColor(R.color.base_text_color));
        // Zero width with weight 1 lets the box take whatever width the four text buttons leave.
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        countView = addText("");
        prevView = addText("<");
        nextView = addText(">");
        closeView = addText("X");
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit searches for the whole current text, not just the typed characters,
                // and the new search's results replace the earlier highlights.
                FindInPageToolBar.this.webView.findAllAsync(s.toString());
            }
        });
        webView.setFindListener(this);
        inputView.requestFocus();
    }

    /**
     * Appends a text button padded by 12dp on each side and routes its clicks to onClick; the
     * count label is built this way too, but its clicks match no branch there.
     */
    public final TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(ResUtil.getColor(R.color.base_text_color));
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == prevView) {
            webView.findNext(false);
        } else if (v == nextView) {
            webView.findNext(true);
        } else if (v == closeView && getParent() instanceof AddressBar) {
            ((AddressBar) getParent()).hideFindInPageView();
        }
    }

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        // The web view counts the active match from zero, so it is shifted by one: ordinal 2 of 7
        // matches shows "3/7", and no matches shows "0/0".
        countView.setText(numberOfMatches == 0 ? "0/0" : (activeMatchOrdinal + 1) + "/" + numberOfMatches);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        webView.clearMatches();
        // A web view that outlives this bar will no longer report later results to it.
        webView.setFindListener(null);
    }
}
