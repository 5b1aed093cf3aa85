/*
 * Wires a download row's six views into a DownloadHolder with ButterKnife: bind finds each
 * required id under the row view passed as source and casts it into the matching holder field, and
 * unbind nulls those fields again. DownloadHolder's constructor calls ButterKnife.bind first, so
 * ll_download_list is already set when the constructor applies the row's initial translation.
 */
package com.galdavik.browser.activity.download;

import android.view.View;

import hot.fiery.browser.R;

@SuppressWarnings("unchecked") public class
DownloadListFileActivity$DownloadHolder$$ViewBinder<T extends com.galdavik.browser.activity.download.DownloadListFileActivity.DownloadHolder>
    implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every id is looked up in the row, not in the activity. Each of the three row layouts the
   * adapter inflates must therefore carry all six ids, tv_download_video_time included, or binding
   * fails for that row.
   */
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_download_list, "field 'll_download_list'");
    target.ll_download_list = finder.castView(view, R.id.ll_download_list, "field 'll_download_list'");
    view = finder.findRequiredView(source, R.id.iv_download_list_item, "field 'iv_download_list_item'");
    target.iv_download_list_item = finder.castView(view, R.id.iv_download_list_item, "field 'iv_download_list_item'");
    view = finder.findRequiredView(source, R.id.tv_download_bytes, "field 'tv_download_bytes'");
    target.tv_download_bytes = finder.castView(view, R.id.tv_download_bytes, "field 'tv_download_bytes'");
    view = finder.findRequiredView(source, R.id.tv_download_file, "field 'tv_download_file'");
    target.tv_download_file = finder.castView(view, R.id.tv_download_file, "field 'tv_download_file'");
    view = finder.findRequiredView(source, R.id.iv_download_type, "field 'iv_download_type'");
    target.iv_download_type = finder.castView(view, R.id.iv_download_type, "field 'iv_download_type'");
    view = finder.findRequiredView(source, R.id.tv_download_video_time, "field 'tv_download_video_time'");
    target.tv_download_video_time = finder.castView(view, R.id.tv_download_video_time, "field 'tv_download_video_time'");
  }

  @Override public void unbind(T target) {
    target.ll_download_list = null;
    target.iv_download_list_item = null;
    target.tv_download_bytes = null;
    target.tv_download_file = null;
    target.iv_download_type = null;
    target.tv_download_video_time = null;
  }
}
