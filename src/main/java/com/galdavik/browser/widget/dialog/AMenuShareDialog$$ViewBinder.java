/*
 * Binds the share dialog's container view. bind looks up fl_share_container in the source and
 * stores it in rootLayout, and unbind sets that field back to null so the dialog no longer holds
 * the view.
 */
package com.galdavik.browser.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class AMenuShareDialog$$ViewBinder<T extends AMenuShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_share_container, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.fl_share_container, "field 'rootLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rootLayout = null;
  }
}
