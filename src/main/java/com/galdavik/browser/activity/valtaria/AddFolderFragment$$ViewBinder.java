/*
 * Binds the add-folder fragment's title bar, name field and clear button by resource id, and sends
 * clicks on the clear button and the save button to the fragment's onClick through debouncing
 * listeners. unbind nulls the three view fields.
 */
package com.galdavik.browser.activity.valtaria;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavik.browser.widget.TitleBarView;

import hot.fiery.browser.R;

public class AddFolderFragment$$ViewBinder<T extends AddFolderFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tbr_add_folder = (TitleBarView) finder.castView((View) finder.findRequiredView(source, R.id.tbr_add_folder, "field 'tbr_add_folder'"), R.id.tbr_add_folder, "field 'tbr_add_folder'");
        target.et_add_folder = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_add_folder, "field 'et_add_folder'"), R.id.et_add_folder, "field 'et_add_folder'");
        // One lookup serves both the field and its click listener, so the description names both
        // for the error raised when the id is missing.
        View view = (View) finder.findRequiredView(source, R.id.fl_folder_del, "field 'fl_folder_del' and method 'onClick'");
        target.fl_folder_del = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_save, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The save button has no field; it is looked up only to attach this listener.
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tbr_add_folder = null;
        target.et_add_folder = null;
        target.fl_folder_del = null;
    }
}
