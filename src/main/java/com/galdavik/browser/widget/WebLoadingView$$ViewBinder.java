/*
 * ButterKnife binder that fills the four @Bind fields of WebLoadingView from the inflated layout
 * and clears them again on unbind. findRequiredView fails for a missing id, naming the quoted
 * field, and castView casts the view to the field's type.
 */
package com.galdavik.browser.widget;

import android.view.View;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class WebLoadingView$$ViewBinder<T extends com.galdavik.browser.widget.WebLoadingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shortcut_icon, "field 'iv_shortcut_icon'");
    target.iv_shortcut_icon = finder.castView(view, R.id.iv_shortcut_icon, "field 'iv_shortcut_icon'");
    view = finder.findRequiredView(source, R.id.tv_shortcut_url1, "field 'tv_shortcut_url1'");
    target.tv_shortcut_url1 = finder.castView(view, R.id.tv_shortcut_url1, "field 'tv_shortcut_url1'");
    view = finder.findRequiredView(source, R.id.tv_shortcut_url2, "field 'tv_shortcut_url2'");
    target.tv_shortcut_url2 = finder.castView(view, R.id.tv_shortcut_url2, "field 'tv_shortcut_url2'");
    view = finder.findRequiredView(source, R.id.tv_shortcut_url3, "field 'tv_shortcut_url3'");
    target.tv_shortcut_url3 = finder.castView(view, R.id.tv_shortcut_url3, "field 'tv_shortcut_url3'");
  }

  /**
   * Nulls every bound field so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.iv_shortcut_icon = null;
    target.tv_shortcut_url1 = null;
    target.tv_shortcut_url2 = null;
    target.tv_shortcut_url3 = null;
  }
}
