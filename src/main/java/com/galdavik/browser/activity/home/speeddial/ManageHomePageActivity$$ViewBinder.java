/*
 * ButterKnife binder for ManageHomePageActivity: bind finds the required view rv_manage_home_page
 * in source, casts it and stores it in the activity's field, and unbind clears that field so the
 * activity no longer holds the view after unbinding.
 */
package com.galdavik.browser.activity.home.speeddial;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class ManageHomePageActivity$$ViewBinder<T extends ManageHomePageActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_manage_home_page, "field 'rv_manage_home_page'");
    target.rv_manage_home_page = finder.castView(view, R.id.rv_manage_home_page, "field 'rv_manage_home_page'");
  }

  @Override
  public void unbind(T target) {
    target.rv_manage_home_page = null;
  }
}
