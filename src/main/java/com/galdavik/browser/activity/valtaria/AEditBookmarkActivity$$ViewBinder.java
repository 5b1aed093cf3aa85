/*
 * Connects the bookmark edit screen's title bar, two text fields, two clear buttons and folder
 * path text to the activity's fields by resource id, and routes taps on the folder-path row to the
 * activity's onClick. Each lookup throws when its id is missing from the layout, and the quoted
 * description names the field or method in that error. unbind nulls the six view fields it set.
 */
package com.galdavik.browser.activity.valtaria;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavik.browser.widget.TitleBarView;

import hot.fiery.browser.R;

public class AEditBookmarkActivity$$ViewBinder<T extends AEditBookmarkActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tbr_edit_bookmark = (TitleBarView) finder.castView((View) finder.findRequiredView(source, R.id.tbr_edit_bookmark, "field 'tbr_edit_bookmark'"), R.id.tbr_edit_bookmark, "field 'tbr_edit_bookmark'");
        target.et_modify_title = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_modify_title, "field 'et_modify_title'"), R.id.et_modify_title, "field 'et_modify_title'");
        target.et_modify_url = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_modify_url, "field 'et_modify_url'"), R.id.et_modify_url, "field 'et_modify_url'");
        target.modify_del_title = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.modify_del_title, "field 'modify_del_title'"), R.id.modify_del_title, "field 'modify_del_title'");
        target.modify_del_url = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.modify_del_url, "field 'modify_del_url'"), R.id.modify_del_url, "field 'modify_del_url'");
        target.tv_bookmark_path = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bookmark_path, "field 'tv_bookmark_path'"), R.id.tv_bookmark_path, "field 'tv_bookmark_path'");
        ((View) finder.findRequiredView(source, R.id.rl_position, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it
            // after the first, so a quick double tap opens the folder picker once.
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views after unbinding.
        target.tbr_edit_bookmark = null;
        target.et_modify_title = null;
        target.et_modify_url = null;
        target.modify_del_title = null;
        target.modify_del_url = null;
        target.tv_bookmark_path = null;
    }
}
