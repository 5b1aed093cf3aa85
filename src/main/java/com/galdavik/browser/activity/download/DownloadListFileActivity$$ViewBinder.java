/*
 * Connects the views of DownloadListFileActivity's layout to its public fields through
 * ButterKnife's ViewBinder contract. bind looks up each required id in the source and stores it,
 * cast to the field's type, in the target; unbind sets the same eight fields back to null. bind
 * must run before the activity touches any of these fields, and after unbind they are null again.
 */
package com.galdavik.browser.activity.download;

import android.view.View;

import hot.fiery.browser.R;

@SuppressWarnings("unchecked") public class
DownloadListFileActivity$$ViewBinder<T extends com.galdavik.browser.activity.download.DownloadListFileActivity>
    implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking one of these ids makes bind
   * fail at that id rather than leave a null field; the quoted text names the field in that
   * failure.
   */
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // Field names and ids differ for the title and the two toolbar buttons: tv_download_title
    // comes from tv_title, iv_tool_bar_left from iv_back and iv_tool_bar_right from iv_right_btn.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_download_title'");
    target.tv_download_title = finder.castView(view, R.id.tv_title, "field 'tv_download_title'");
    view = finder.findRequiredView(source, R.id.lv_download_list, "field 'lv_download_list'");
    target.lv_download_list = finder.castView(view, R.id.lv_download_list, "field 'lv_download_list'");
    view = finder.findRequiredView(source, R.id.ly_download_bottom_bar, "field 'ly_download_bottom_bar'");
    target.ly_download_bottom_bar = finder.castView(view, R.id.ly_download_bottom_bar, "field 'ly_download_bottom_bar'");
    view = finder.findRequiredView(source, R.id.tv_delete_cancel, "field 'tv_delete_cancel'");
    target.tv_delete_cancel = finder.castView(view, R.id.tv_delete_cancel, "field 'tv_delete_cancel'");
    view = finder.findRequiredView(source, R.id.tv_delete_confirm, "field 'tv_delete_confirm'");
    target.tv_delete_confirm = finder.castView(view, R.id.tv_delete_confirm, "field 'tv_delete_confirm'");
    // v_download_empty is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.v_download_empty, "field 'v_download_empty'");
    target.v_download_empty = view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_tool_bar_left'");
    target.iv_tool_bar_left = finder.castView(view, R.id.iv_back, "field 'iv_tool_bar_left'");
    view = finder.findRequiredView(source, R.id.iv_right_btn, "field 'iv_tool_bar_right'");
    target.iv_tool_bar_right = finder.castView(view, R.id.iv_right_btn, "field 'iv_tool_bar_right'");
  }

  @Override public void unbind(T target) {
    target.tv_download_title = null;
    target.lv_download_list = null;
    target.ly_download_bottom_bar = null;
    target.tv_delete_cancel = null;
    target.tv_delete_confirm = null;
    target.v_download_empty = null;
    target.iv_tool_bar_left = null;
    target.iv_tool_bar_right = null;
  }
}
