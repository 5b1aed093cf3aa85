/*
 * Binds the fragment's folder ListView field from the given source by id, failing if the view is
 * missing, and clears that field in unbind.
 */
package com.galdavik.browser.activity.valtaria;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class SelectFolderFragment$$ViewBinder<T extends SelectFolderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.lv_bookmark_folder = finder.castView((View)finder.findRequiredView(source, R.id.lv_bookmark_folder, "field 'lv_bookmark_folder'"), R.id.lv_bookmark_folder, "field 'lv_bookmark_folder'");
    }
    @Override
    public void unbind(T target) {
        target.lv_bookmark_folder = null;
    }
}
