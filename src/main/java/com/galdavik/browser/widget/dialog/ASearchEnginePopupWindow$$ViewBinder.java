/*
 * Copies the ll_search_engine view from the inflated layout into the popup's field and clears it
 * again on unbind. findRequiredView fails with the given description if the layout lacks that id.
 */
package com.galdavik.browser.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class ASearchEnginePopupWindow$$ViewBinder<T extends ASearchEnginePopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_search_engine, "field 'll_search_engine'");
    target.ll_search_engine = finder.castView(view, R.id.ll_search_engine, "field 'll_search_engine'");
  }

  @Override
  public void unbind(T target) {
    target.ll_search_engine = null;
  }
}
