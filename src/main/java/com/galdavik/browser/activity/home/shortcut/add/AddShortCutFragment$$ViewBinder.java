/*
 * Binds the add screen's tab layout and view pager from the given source to the fragment's fields,
 * and clears both on unbind. Each lookup is required, so a layout lacking either id makes bind
 * fail instead of leaving a null field, and unbind drops the references to the old views.
 */
package com.galdavik.browser.activity.home.shortcut.add;

import android.view.View;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class AddShortCutFragment$$ViewBinder<T extends com.galdavik.browser.activity.home.shortcut.add.AddShortCutFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.commonTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.add_short_cut_tab, "field 'commonTabLayout'"), R.id.add_short_cut_tab, "field 'commonTabLayout'");
        target.shortCutViewPager = finder.castView((View) finder.findRequiredView(source, R.id.add_short_cut_viewpager, "field 'shortCutViewPager'"), R.id.add_short_cut_viewpager, "field 'shortCutViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.commonTabLayout = null;
        target.shortCutViewPager = null;
    }
}
