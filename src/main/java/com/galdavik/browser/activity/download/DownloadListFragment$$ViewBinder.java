/*
 * Connects DownloadListFragment's six annotated view fields to its layout. bind finds each id in
 * source through the Finder, casts the view to the field's type and assigns it; unbind sets the
 * same fields back to null, so the two must change together whenever a field is added or removed.
 */
package com.galdavik.browser.activity.download;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class DownloadListFragment$$ViewBinder<T extends DownloadListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView receives a description of the field, which ButterKnife puts in the error it
    // raises when the id is absent from source.
    target.lv_download_list = finder.castView(finder.findRequiredView(source, R.id.lv_download_list, "field 'lv_download_list'"), R.id.lv_download_list, "field 'lv_download_list'");
    target.ly_download_bottom_bar = finder.castView(finder.findRequiredView(source, R.id.ly_download_bottom_bar, "field 'ly_download_bottom_bar'"), R.id.ly_download_bottom_bar, "field 'ly_download_bottom_bar'");
    target.tv_delete_cancel = finder.castView(finder.findRequiredView(source, R.id.tv_delete_cancel, "field 'tv_delete_cancel'"), R.id.tv_delete_cancel, "field 'tv_delete_cancel'");
    target.tv_delete_confirm = finder.castView(finder.findRequiredView(source, R.id.tv_delete_confirm, "field 'tv_delete_confirm'"), R.id.tv_delete_confirm, "field 'tv_delete_confirm'");
    // v_download_empty is declared as a plain View, so the found view is assigned without
    // castView.
    target.v_download_empty = finder.findRequiredView(source, R.id.v_download_empty, "field 'v_download_empty'");
    target.fl_ad_container = finder.castView(finder.findRequiredView(source, R.id.fl_ad_container, "field 'fl_ad_container'"), R.id.fl_ad_container, "field 'fl_ad_container'");
  }

  @Override
  public void unbind(T target) {
    target.lv_download_list = null;
    target.ly_download_bottom_bar = null;
    target.tv_delete_cancel = null;
    target.tv_delete_confirm = null;
    target.v_download_empty = null;
    target.fl_ad_container = null;
  }
}
