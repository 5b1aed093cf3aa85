/*
 * Connects an ADPopupWindow's six public view fields to views in its inflated layout by resource
 * id, and sends clicks on the settings row to the window's onClick through a debouncing listener.
 * bind has to run on a source that already holds the layout. unbind clears the six fields but
 * leaves the click listener attached.
 */
package com.galdavik.browser.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

public class ADPopupWindow$$ViewBinder<T extends com.galdavik.browser.widget.dialog.ADPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description string when the id is missing,
    // so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_ad_url, "field 'tv_ad_url'");
    target.tv_ad_url = finder.castView(view, R.id.tv_ad_url, "field 'tv_ad_url'");
    view = finder.findRequiredView(source, R.id.switch_ad_block, "field 'switch_ad_block'");
    target.switch_ad_block = finder.castView(view, R.id.switch_ad_block, "field 'switch_ad_block'");
    view = finder.findRequiredView(source, R.id.tv_ad_dec, "field 'tv_ad_dec'");
    target.tv_ad_dec = finder.castView(view, R.id.tv_ad_dec, "field 'tv_ad_dec'");
    view = finder.findRequiredView(source, R.id.ll_ad_menu, "field 'll_ad_menu'");
    target.ll_ad_menu = finder.castView(view, R.id.ll_ad_menu, "field 'll_ad_menu'");
    view = finder.findRequiredView(source, R.id.tv_ad_current_count, "field 'tv_ad_current_count'");
    target.tv_ad_current_count = finder.castView(view, R.id.tv_ad_current_count, "field 'tv_ad_current_count'");
    view = finder.findRequiredView(source, R.id.tv_ad_total_count, "field 'tv_ad_total_count'");
    target.tv_ad_total_count = finder.castView(view, R.id.tv_ad_total_count, "field 'tv_ad_total_count'");
    view = finder.findRequiredView(source, R.id.ll_settings, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the settings row's listener still holds target through the
   * anonymous class.
   */
  @Override
  public void unbind(T target) {
    target.tv_ad_url = null;
    target.switch_ad_block = null;
    target.tv_ad_dec = null;
    target.ll_ad_menu = null;
    target.tv_ad_current_count = null;
    target.tv_ad_total_count = null;
  }
}
