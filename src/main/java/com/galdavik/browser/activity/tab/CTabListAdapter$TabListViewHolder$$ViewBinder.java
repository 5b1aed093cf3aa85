/*
 * Fills the five view fields of a CTabListAdapter.TabListViewHolder from its item layout, and
 * clears them again. bind looks up each id in source through ButterKnife's Finder.
 * findRequiredView fails with an error naming the field when an id is missing, and castView checks
 * the view's type. unbind sets the same five fields back to null, so the holder must not use them
 * afterwards.
 */
package com.galdavik.browser.activity.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class CTabListAdapter$TabListViewHolder$$ViewBinder<T extends CTabListAdapter.TabListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.ll_tab_list_item = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tab_list_item, "field 'll_tab_list_item'"), R.id.ll_tab_list_item, "field 'll_tab_list_item'");
        target.iv_tab_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tab_icon, "field 'iv_tab_icon'"), R.id.iv_tab_icon, "field 'iv_tab_icon'");
        target.tv_tab_item = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tab_item, "field 'tv_tab_item'"), R.id.tv_tab_item, "field 'tv_tab_item'");
        // tab_item_close is stored as a plain View, so it needs no cast.
        target.tab_item_close = (View) finder.findRequiredView(source, R.id.tab_item_close, "field 'tab_item_close'");
        target.iv_tab_item_close = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tab_item_close, "field 'iv_tab_item_close'"), R.id.iv_tab_item_close, "field 'iv_tab_item_close'");
    }

    @Override
    public void unbind(T target) {
        target.ll_tab_list_item = null;
        target.iv_tab_icon = null;
        target.tv_tab_item = null;
        target.tab_item_close = null;
        target.iv_tab_item_close = null;
    }
}
