/*
 * Fills the clear_root_view field of an AClearDataAnimActivity from the view with that id, using
 * the finder's required lookup and cast, and sets the field back to null on unbind.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class AClearDataAnimActivity$$ViewBinder<T extends AClearDataAnimActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.clear_root_view = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.clear_root_view, "field 'clear_root_view'"), R.id.clear_root_view, "field 'clear_root_view'");
    }

    @Override
    public void unbind(T target) {
        target.clear_root_view = null;
    }
}
