/*
 * Binds the six views of one ad-block list row into the view holder's fields, and clears them
 * again on unbind. Each required view is found by id in the source and cast to the field's type.
 * The divider is stored as a plain View, so it needs no cast. The view holder's constructor calls
 * this binding as soon as the row layout is inflated.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class AAdBlockListActivity$AdBlockViewHolder$$ViewBinder<T extends AAdBlockListActivity.AdBlockViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.iv_ad_block_selector = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ad_block_selector, "field 'iv_ad_block_selector'"), R.id.iv_ad_block_selector, "field 'iv_ad_block_selector'");
    target.iv_ad_block_item_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ad_block_item_icon, "field 'iv_ad_block_item_icon'"), R.id.iv_ad_block_item_icon, "field 'iv_ad_block_item_icon'");
    target.tv_ad_block_item_hostname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ad_block_item_hostname, "field 'tv_ad_block_item_hostname'"), R.id.tv_ad_block_item_hostname, "field 'tv_ad_block_item_hostname'");
    target.tv_ad_block_item_info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ad_block_item_info, "field 'tv_ad_block_item_info'"), R.id.tv_ad_block_item_info, "field 'tv_ad_block_item_info'");
    target.ll_ad_block_content = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_ad_block_content, "field 'll_ad_block_content'"), R.id.ll_ad_block_content, "field 'll_ad_block_content'");
    // The divider field is typed View, so the found view is assigned directly.
    target.v_ad_item_line = (View) finder.findRequiredView(source, R.id.v_ad_item_line, "field 'v_ad_item_line'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every field that bind set, all six of them.
    target.iv_ad_block_selector = null;
    target.iv_ad_block_item_icon = null;
    target.tv_ad_block_item_hostname = null;
    target.tv_ad_block_item_info = null;
    target.ll_ad_block_content = null;
    target.v_ad_item_line = null;
  }
}
