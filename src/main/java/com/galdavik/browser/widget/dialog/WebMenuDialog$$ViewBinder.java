/*
 * Binds WebMenuDialog's list, title and URL views by id, and clears all three references in
 * unbind. Each view is required, so the layout must contain all three ids or binding fails; the
 * quoted strings name the field in that failure message.
 */
package com.galdavik.browser.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class WebMenuDialog$$ViewBinder<T extends WebMenuDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_web_menu, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_web_menu, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_web_title, "field 'tv_web_title'");
    target.tv_web_title = finder.castView(view, R.id.tv_web_title, "field 'tv_web_title'");
    view = finder.findRequiredView(source, R.id.tv_web_url, "field 'tv_web_url'");
    target.tv_web_url = finder.castView(view, R.id.tv_web_url, "field 'tv_web_url'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.tv_web_title = null;
    target.tv_web_url = null;
  }
}
