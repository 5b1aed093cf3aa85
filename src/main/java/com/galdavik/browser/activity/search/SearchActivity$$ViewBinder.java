/*
 * Binds the search screen's views into the activity's public fields and wires three of them to its
 * click handler. bind looks up each required view by id in the source, casts it to the field's
 * type and stores it. The search icon, the clear button and the engine area each get a debouncing
 * listener that forwards to onClickView, which then switches on the view id. unbind clears the
 * same nine fields, so it belongs after bind for the same target.
 */
package com.galdavik.browser.activity.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

public class SearchActivity$$ViewBinder<T extends com.galdavik.browser.activity.search.SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description, naming the field and the method, if the
        // id is absent, so a layout without this view cannot be bound silently.
        view = finder.findRequiredView(source, R.id.iv_input_search, "field 'iv_input_search' and method 'onClickView'");
        target.iv_input_search = finder.castView(view, R.id.iv_input_search, "field 'iv_input_search'");
        // ButterKnife's debouncing listener drops further clicks until its re-enable step runs on
        // the main thread, so a fast double tap calls onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.input_content_view = finder.findRequiredView(source, R.id.input_content_view, "field 'input_content_view'");
        target.et_search = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'et_search'"), R.id.et_search, "field 'et_search'");
        target.input_helper_view = finder.castView(finder.findRequiredView(source, R.id.input_helper_view, "field 'input_helper_view'"), R.id.input_helper_view, "field 'input_helper_view'");
        view = finder.findRequiredView(source, R.id.iv_input_clear, "field 'iv_input_clear' and method 'onClickView'");
        // No cast here because the field is declared as a plain View, as is input_content_view
        // above.
        target.iv_input_clear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.iv_search_engine = finder.castView(finder.findRequiredView(source, R.id.iv_search_engine, "field 'iv_search_engine'"), R.id.iv_search_engine, "field 'iv_search_engine'");
        view = finder.findRequiredView(source, R.id.rl_search_engine, "field 'rl_search_engine' and method 'onClickView'");
        target.rl_search_engine = finder.castView(view, R.id.rl_search_engine, "field 'rl_search_engine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.ll_search_bar = finder.castView(finder.findRequiredView(source, R.id.ll_search_bar, "field 'll_search_bar'"), R.id.ll_search_bar, "field 'll_search_bar'");
        target.fl_search_bar = finder.castView(finder.findRequiredView(source, R.id.fl_search_bar, "field 'fl_search_bar'"), R.id.fl_search_bar, "field 'fl_search_bar'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.iv_input_search = null;
        target.input_content_view = null;
        target.et_search = null;
        target.input_helper_view = null;
        target.iv_input_clear = null;
        target.iv_search_engine = null;
        target.rl_search_engine = null;
        target.ll_search_bar = null;
        target.fl_search_bar = null;
    }
}
