/*
 * Wires HistoryActivity's views to its fields and its click handling. bind looks up each view id
 * in the given source, casts it to the field's declared type and stores it on the target. Five ids
 * route their clicks to the single target.onClick, which tells them apart by view id: the right
 * toolbar button, select-all, back, the delete button and close. unbind clears every field that
 * bind set, so the fields are usable only between the two calls.
 */
package com.galdavik.browser.activity.valtaria;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description instead of returning null when the id
        // is missing from the layout, so every view bound here must exist in the inflated layout;
        // castView reports a type mismatch the same way.
        target.tv_title = finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        // The view is kept in a local so it can both fill the field and get a click listener
        // without a second lookup.
        View view = (View)finder.findRequiredView(source, R.id.iv_right_btn, "field 'iv_right_btn' and method 'onClick'");
        target.iv_right_btn = finder.castView(view, R.id.iv_right_btn, "field 'iv_right_btn'");
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still being handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Container views are stored as plain View, so no cast is needed.
        target.rl_select_view = (View)finder.findRequiredView(source, R.id.rl_select_view, "field 'rl_select_view'");
        target.tv_select_title = finder.castView((View)finder.findRequiredView(source, R.id.tv_select_title, "field 'tv_select_title'"), R.id.tv_select_title, "field 'tv_select_title'");
        View view2 = (View)finder.findRequiredView(source, R.id.iv_select_all, "field 'iv_select_all' and method 'onClick'");
        target.iv_select_all = finder.castView(view2, R.id.iv_select_all, "field 'iv_select_all'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_delete_view = (View)finder.findRequiredView(source, R.id.ll_delete_view, "field 'll_delete_view'");
        target.tv_delete_button = finder.castView((View)finder.findRequiredView(source, R.id.tv_delete_button, "field 'tv_delete_button'"), R.id.tv_delete_button, "field 'tv_delete_button'");
        target.iv_delete_button = finder.castView((View)finder.findRequiredView(source, R.id.iv_delete_button, "field 'iv_delete_button'"), R.id.iv_delete_button, "field 'iv_delete_button'");
        target.lv_history = finder.castView((View)finder.findRequiredView(source, R.id.lv_history, "field 'lv_history'"), R.id.lv_history, "field 'lv_history'");
        target.v_history_empty = (View)finder.findRequiredView(source, R.id.v_history_empty, "field 'v_history_empty'");
        ((View)finder.findRequiredView(source, R.id.iv_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.ll_delete_button, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.iv_back_close, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    /**
     * Only fields are cleared; the three click-only views (back, delete button, close) have no
     * field, and their listeners stay attached.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.iv_right_btn = null;
        target.rl_select_view = null;
        target.tv_select_title = null;
        target.iv_select_all = null;
        target.ll_delete_view = null;
        target.tv_delete_button = null;
        target.iv_delete_button = null;
        target.lv_history = null;
        target.v_history_empty = null;
    }
}
