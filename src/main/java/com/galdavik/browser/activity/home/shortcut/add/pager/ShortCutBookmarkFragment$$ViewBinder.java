/*
 * Attaches the bookmark page's list view and its empty-state view to the fragment's fields through
 * required lookups that fail if an id is absent. unbind nulls both fields so the fragment keeps no
 * references to the released views.
 */
package com.galdavik.browser.activity.home.shortcut.add.pager;

import android.view.View;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class ShortCutBookmarkFragment$$ViewBinder<T extends com.galdavik.browser.activity.home.shortcut.add.pager.ShortCutBookmarkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.shortCutListRv = finder.castView((View) finder.findRequiredView(source, R.id.bookmark_rv, "field 'shortCutListRv'"), R.id.bookmark_rv, "field 'shortCutListRv'");
        target.empty_layout = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    }

    @Override
    public void unbind(T target) {
        target.shortCutListRv = null;
        target.empty_layout = null;
    }
}
