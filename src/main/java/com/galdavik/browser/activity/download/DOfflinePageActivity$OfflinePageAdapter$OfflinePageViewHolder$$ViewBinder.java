/*
 * Fills the six public view fields of one offline-page row holder from that row's view tree, and
 * clears them on unbind. bind finds each required view by id in the source, casts it to the
 * field's type and assigns it. ButterKnife.bind in the holder's constructor fills these fields
 * before the constructor reads ll_offline_list.
 */
package com.galdavik.browser.activity.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class DOfflinePageActivity$OfflinePageAdapter$OfflinePageViewHolder$$ViewBinder<T extends DOfflinePageActivity.OfflinePageAdapter.OfflinePageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A row layout lacking any of these ids makes binding fail at that view, with the quoted
        // field name in the error.
        view = (View) finder.findRequiredView(source, R.id.iv_offlinepage_icon, "field \'iv_offlinepage_icon\'");
        target.iv_offlinepage_icon = (ImageView) finder.castView(view, R.id.iv_offlinepage_icon, "field \'iv_offlinepage_icon\'");
        view = (View) finder.findRequiredView(source, R.id.tv_offlinepage_title, "field \'tv_offlinepage_title\'");
        target.tv_offlinepage_title = (TextView) finder.castView(view, R.id.tv_offlinepage_title, "field \'tv_offlinepage_title\'");
        view = (View) finder.findRequiredView(source, R.id.tv_offlinepage_size, "field \'tv_offlinepage_size\'");
        target.tv_offlinepage_size = (TextView) finder.castView(view, R.id.tv_offlinepage_size, "field \'tv_offlinepage_size\'");
        view = (View) finder.findRequiredView(source, R.id.ll_offline_list, "field \'ll_offline_list\'");
        target.ll_offline_list = (LinearLayout) finder.castView(view, R.id.ll_offline_list, "field \'ll_offline_list\'");
        view = (View) finder.findRequiredView(source, R.id.iv_offline_list_item, "field \'iv_offline_list_item\'");
        target.iv_offline_list_item = (ImageView) finder.castView(view, R.id.iv_offline_list_item, "field \'iv_offline_list_item\'");
        view = (View) finder.findRequiredView(source, R.id.iv_offline_list_more, "field \'iv_offline_list_more\'");
        target.iv_offline_list_more = (ImageView) finder.castView(view, R.id.iv_offline_list_more, "field \'iv_offline_list_more\'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder's fields are null, so the holder cannot be used for a row again
        // without a new bind.
        target.iv_offlinepage_icon = null;
        target.tv_offlinepage_title = null;
        target.tv_offlinepage_size = null;
        target.ll_offline_list = null;
        target.iv_offline_list_item = null;
        target.iv_offline_list_more = null;
    }
}
