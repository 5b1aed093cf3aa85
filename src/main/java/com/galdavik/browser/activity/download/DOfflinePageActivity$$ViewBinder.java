/*
 * Copies the activity's views into its public fields and clears them again. bind looks up each
 * required view by id in the source, casts it to the field's type and assigns it; unbind sets the
 * same six fields back to null. bind must run after the layout holding these ids is in place and
 * before any code reads the fields.
 */
package com.galdavik.browser.activity.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class DOfflinePageActivity$$ViewBinder<T extends DOfflinePageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the id is absent, so a layout
        // missing any of these ids stops binding at that view.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field \'tv_download_title\'");
        target.tv_download_title = (TextView) finder.castView(view, R.id.tv_title, "field \'tv_download_title\'");
        view = (View) finder.findRequiredView(source, R.id.lv_download_list, "field \'lv_download_list\'");
        target.lv_download_list = (StickyListHeadersListView) finder.castView(view, R.id.lv_download_list, "field \'lv_download_list\'");
        view = (View) finder.findRequiredView(source, R.id.v_download_empty, "field \'v_download_empty\'");
        // The empty view is kept as a plain View, so no cast is made.
        target.v_download_empty = view;
        view = (View) finder.findRequiredView(source, R.id.ly_download_bottom_bar, "field \'ly_download_bottom_bar\'");
        target.ly_download_bottom_bar = (LinearLayout) finder.castView(view, R.id.ly_download_bottom_bar, "field \'ly_download_bottom_bar\'");
        view = (View) finder.findRequiredView(source, R.id.tv_delete_cancel, "field \'tv_delete_cancel\'");
        target.tv_delete_cancel = (TextView) finder.castView(view, R.id.tv_delete_cancel, "field \'tv_delete_cancel\'");
        view = (View) finder.findRequiredView(source, R.id.tv_delete_confirm, "field \'tv_delete_confirm\'");
        target.tv_delete_confirm = (TextView) finder.castView(view, R.id.tv_delete_confirm, "field \'tv_delete_confirm\'");
    }

    @Override
    public void unbind(T target) {
        // Once unbind runs, every field is null, so the activity must not touch these views again
        // unless bind runs first.
        target.tv_download_title = null;
        target.lv_download_list = null;
        target.v_download_empty = null;
        target.ly_download_bottom_bar = null;
        target.tv_delete_cancel = null;
        target.tv_delete_confirm = null;
    }
}
