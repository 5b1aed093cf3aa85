/*
 * Binds and clears HeaderHolder's single field, tv_date, the header label that getHeaderView fills
 * with the downloading text or a bean's date string.
 */
package com.galdavik.browser.activity.download;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class DownloadListFragment$HeaderHolder$$ViewBinder<T extends DownloadListFragment.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tv_date = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
  }

  @Override
  public void unbind(T target) {
    target.tv_date = null;
  }
}
