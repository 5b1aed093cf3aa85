/*
 * Fills the nine view fields of a DownloadHolder from one inflated list row, and clears them again
 * on unbind. DownloadHolder's constructor calls ButterKnife.bind, which reaches bind here before
 * the constructor shifts ll_download_list, so that field is already set when the shift runs.
 */
package com.galdavik.browser.activity.download;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class DownloadListFragment$DownloadHolder$$ViewBinder<T extends DownloadListFragment.DownloadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // ll_download_list is the row's sliding container; getView animates it and looks up the label
    // tv_download_btn_word inside it, which has no field here.
    target.ll_download_list = finder.castView(finder.findRequiredView(source, R.id.ll_download_list, "field 'll_download_list'"), R.id.ll_download_list, "field 'll_download_list'");
    target.iv_download_list_item = finder.castView(finder.findRequiredView(source, R.id.iv_download_list_item, "field 'iv_download_list_item'"), R.id.iv_download_list_item, "field 'iv_download_list_item'");
    // ll_download_click and iv_download_list_item receive the row's DownloadBean as their tag in
    // getView.
    target.ll_download_click = finder.castView(finder.findRequiredView(source, R.id.ll_download_click, "field 'll_download_click'"), R.id.ll_download_click, "field 'll_download_click'");
    target.pb_download = finder.castView(finder.findRequiredView(source, R.id.pb_download, "field 'pb_download'"), R.id.pb_download, "field 'pb_download'");
    target.tv_download_bytes = finder.castView(finder.findRequiredView(source, R.id.tv_download_bytes, "field 'tv_download_bytes'"), R.id.tv_download_bytes, "field 'tv_download_bytes'");
    target.tv_download_progress = finder.castView(finder.findRequiredView(source, R.id.tv_download_progress, "field 'tv_download_progress'"), R.id.tv_download_progress, "field 'tv_download_progress'");
    target.tv_download_file = finder.castView(finder.findRequiredView(source, R.id.tv_download_file, "field 'tv_download_file'"), R.id.tv_download_file, "field 'tv_download_file'");
    target.iv_download_type = finder.castView(finder.findRequiredView(source, R.id.iv_download_type, "field 'iv_download_type'"), R.id.iv_download_type, "field 'iv_download_type'");
    target.iv_download_btn = finder.castView(finder.findRequiredView(source, R.id.iv_download_btn, "field 'iv_download_btn'"), R.id.iv_download_btn, "field 'iv_download_btn'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same nine fields that bind set, in the same order.
    target.ll_download_list = null;
    target.iv_download_list_item = null;
    target.ll_download_click = null;
    target.pb_download = null;
    target.tv_download_bytes = null;
    target.tv_download_progress = null;
    target.tv_download_file = null;
    target.iv_download_type = null;
    target.iv_download_btn = null;
  }
}
