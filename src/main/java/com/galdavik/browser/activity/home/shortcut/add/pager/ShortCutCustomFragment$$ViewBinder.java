/*
 * Wires the custom-entry page. It binds the title field, the website field and the two clear
 * buttons to the fragment. Clicks on both clear buttons and on the confirm button all go to the
 * fragment's onClick, which dispatches by view id. Each listener is a DebouncingOnClickListener,
 * which ignores further clicks arriving right after one has been handled. The confirm button is
 * looked up only to attach its listener and is never stored in a field. unbind clears the four
 * fields but leaves the listeners on the views.
 */
package com.galdavik.browser.activity.home.shortcut.add.pager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

public class ShortCutCustomFragment$$ViewBinder<T extends com.galdavik.browser.activity.home.shortcut.add.pager.ShortCutCustomFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.et_title = finder.castView((View) finder.findRequiredView(source, R.id.short_cut_title, "field 'et_title'"), R.id.short_cut_title, "field 'et_title'");
        target.et_website = finder.castView((View) finder.findRequiredView(source, R.id.short_cut_website, "field 'et_website'"), R.id.short_cut_website, "field 'et_website'");
        View view;
        // One local view is reused for each lookup, so the same instance receives both the field
        // assignment and its click listener.
        view = (View) finder.findRequiredView(source, R.id.short_cut_del_title, "field 'short_cut_del_title' and method 'onClick'");
        target.short_cut_del_title = finder.castView(view, R.id.short_cut_del_title, "field 'short_cut_del_title'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.short_cut_del_website, "field 'short_cut_del_url' and method 'onClick'");
        target.short_cut_del_url = finder.castView(view, R.id.short_cut_del_website, "field 'short_cut_del_url'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This lookup is required as well, so the layout must contain the confirm button even
        // though no field holds it.
        view = (View) finder.findRequiredView(source, R.id.short_cut_ok, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.et_title = null;
        target.et_website = null;
        target.short_cut_del_title = null;
        target.short_cut_del_url = null;
    }
}
