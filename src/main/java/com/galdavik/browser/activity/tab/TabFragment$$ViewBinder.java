/*
 * Binds TabFragment's sixteen view fields to views inside a layout root and routes clicks on six
 * of them to the fragment's OnClick. For each id, bind looks the view up through the Finder as a
 * required view, casts it to the field's type and assigns it. Clickable views also get a
 * debouncing listener that passes the tapped view to target.OnClick. OnClick tells the buttons
 * apart by comparing that view against these same fields, so each field is assigned before its
 * listener is set. unbind nulls every field but leaves the click listeners on the views.
 */
package com.galdavik.browser.activity.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavik.browser.widget.tab.RecyclerUnderlinePageIndicator;
import com.galdavik.browser.widget.tab.TabLayoutLayer;
import com.galdavik.browser.widget.viewpagerindicator.RecyclerViewPager;

import hot.fiery.browser.R;

/**
 * T may be TabFragment or a subclass, so the same binder serves both and the listeners call
 * OnClick on the exact instance bound.
 */
public class TabFragment$$ViewBinder<T extends TabFragment> implements ButterKnife.ViewBinder<T> {
    @SuppressWarnings("unchecked")
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // One local is reused for every lookup, and each id is found and cast before the next
        // lookup starts.
        View view;
        // findRequiredView reports an error naming the field from the description string when the
        // id is absent. castView checks the found view against the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.layout_tab_list, "field 'layout_tab_list'");
        target.layout_tab_list = (RelativeLayout) finder.castView(view, R.id.layout_tab_list, "field 'layout_tab_list'");
        view = (View) finder.findRequiredView(source, R.id.rvp_tabs, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerViewPager) finder.castView(view, R.id.rvp_tabs, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.rvp_indicator, "field 'rvp_indicator'");
        target.rvp_indicator = (RecyclerUnderlinePageIndicator) finder.castView(view, R.id.rvp_indicator, "field 'rvp_indicator'");
        view = (View) finder.findRequiredView(source, R.id.recycler_grid_view, "field 'recycler_grid_view'");
        target.recycler_grid_view = (RecyclerView) finder.castView(view, R.id.recycler_grid_view, "field 'recycler_grid_view'");
        // The description names both the field and the method because this view backs the
        // rlTabCancle field and also feeds OnClick.
        view = (View) finder.findRequiredView(source, R.id.rl_tab_cancel, "field 'rlTabCancle' and method 'OnClick'");
        target.rlTabCancle = (RelativeLayout) finder.castView(view, R.id.rl_tab_cancel, "field 'rlTabCancle'");
        // ButterKnife's debouncing listener ignores further clicks until a reset posted to the
        // main thread runs, so a double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged; OnClick matches it by identity against
                // rlTabCancle.
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_tab_add, "field 'rlTabAdd' and method 'OnClick'");
        target.rlTabAdd = (RelativeLayout) finder.castView(view, R.id.rl_tab_add, "field 'rlTabAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_tab_del, "field 'delTabButton' and method 'OnClick'");
        target.delTabButton = (RelativeLayout) finder.castView(view, R.id.rl_tab_del, "field 'delTabButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_tab_root, "field 'rl_tab_root'");
        target.rl_tab_root = (TabLayoutLayer) finder.castView(view, R.id.rl_tab_root, "field 'rl_tab_root'");
        view = (View) finder.findRequiredView(source, R.id.iv_tab_list_form, "field 'iv_tab_list_form' and method 'OnClick'");
        target.iv_tab_list_form = (ImageView) finder.castView(view, R.id.iv_tab_list_form, "field 'iv_tab_list_form'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_tab_grid_form, "field 'iv_tab_grid_form' and method 'OnClick'");
        target.iv_tab_grid_form = (ImageView) finder.castView(view, R.id.iv_tab_grid_form, "field 'iv_tab_grid_form'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // iv_tab_add and iv_tab_incognito get no listener; they are bound only so their images can
        // be swapped.
        view = (View) finder.findRequiredView(source, R.id.iv_tab_add, "field 'iv_tab_add'");
        target.iv_tab_add = (ImageView) finder.castView(view, R.id.iv_tab_add, "field 'iv_tab_add'");
        view = (View) finder.findRequiredView(source, R.id.iv_tab_incognito, "field 'iv_tab_incognito'");
        target.iv_tab_incognito = (ImageView) finder.castView(view, R.id.iv_tab_incognito, "field 'iv_tab_incognito'");
        view = (View) finder.findRequiredView(source, R.id.rl_tab_incognito, "field 'rl_tab_incognito' and method 'OnClick'");
        target.rl_tab_incognito = (RelativeLayout) finder.castView(view, R.id.rl_tab_incognito, "field 'rl_tab_incognito'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Plain View fields need no cast, so the found view is assigned directly.
        view = (View) finder.findRequiredView(source, R.id.view_left_gap, "field 'view_left_gap'");
        target.view_left_gap = view;
        view = (View) finder.findRequiredView(source, R.id.view_right_gap, "field 'view_right_gap'");
        target.view_right_gap = view;
        view = (View) finder.findRequiredView(source, R.id.colorView, "field 'colorView'");
        target.colorView = view;
    }

    /**
     * unbind only clears references so the fragment stops holding the views; it does not detach
     * listeners or touch the views themselves.
     */
    @Override
    public void unbind(final T target) {
        // Fields are cleared in the same order bind set them; later code such as onNightMode
        // null-checks some of them before use.
        target.layout_tab_list = null;
        target.mRecyclerView = null;
        target.rvp_indicator = null;
        target.recycler_grid_view = null;
        target.rlTabCancle = null;
        target.rlTabAdd = null;
        target.delTabButton = null;
        target.rl_tab_root = null;
        target.iv_tab_list_form = null;
        target.iv_tab_grid_form = null;
        target.iv_tab_add = null;
        target.iv_tab_incognito = null;
        target.rl_tab_incognito = null;
        target.view_left_gap = null;
        target.view_right_gap = null;
        target.colorView = null;
    }
}
