/*
 * Binds the eight layout views of a WebFragment-typed target by resource id, and clears them again
 * on unbind. bind looks up each id under the given source through the finder, which requires the
 * view to exist, then casts it to the field's type. unbind sets the same fields back to null so
 * the target no longer holds the views.
 */
package com.galdavik.browser.activity.web;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.galdavik.browser.widget.AddressBar;
import com.galdavik.browser.widget.WebLoadingView;
import com.galdavik.browser.widget.WebViewProgressBar;
import com.galdavik.browser.widget.web.DownloadCompleteView;

import hot.fiery.browser.R;

/**
 * Generic over T so any subclass of WebFragment reuses the same binding; every field written here
 * is public on WebFragment.
 */
public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view until it is cast; the quoted field name is passed along
    // for the finder's error message.
    View view;
    view = finder.findRequiredView(source, R.id.fl_web_parent, "field 'fl_web_parent'");
    target.fl_web_parent = finder.castView(view, R.id.fl_web_parent, "field 'fl_web_parent'");
    view = finder.findRequiredView(source, R.id.fl_web_container, "field 'fl_web_container'");
    target.fl_web_container = finder.castView(view, R.id.fl_web_container, "field 'fl_web_container'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pb_progress'");
    target.pb_progress = finder.castView(view, R.id.pb_progress, "field 'pb_progress'");
    view = finder.findRequiredView(source, R.id.web_loading_view, "field 'web_loading_view'");
    target.web_loading_view = finder.castView(view, R.id.web_loading_view, "field 'web_loading_view'");
    view = finder.findRequiredView(source, R.id.address_bar, "field 'address_bar'");
    target.address_bar = finder.castView(view, R.id.address_bar, "field 'address_bar'");
    view = finder.findRequiredView(source, R.id.download_complete_view, "field 'download_complete_view'");
    target.download_complete_view = finder.castView(view, R.id.download_complete_view, "field 'download_complete_view'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
    target.drawer_layout = finder.castView(view, R.id.drawer_layout, "field 'drawer_layout'");
    view = finder.findRequiredView(source, R.id.vs_download_video, "field 'vs_download_video'");
    target.vs_download_video = finder.castView(view, R.id.vs_download_video, "field 'vs_download_video'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order as bind; after this, any use of these fields needs a new
    // bind.
    target.fl_web_parent = null;
    target.fl_web_container = null;
    target.pb_progress = null;
    target.web_loading_view = null;
    target.address_bar = null;
    target.download_complete_view = null;
    target.drawer_layout = null;
    target.vs_download_video = null;
  }
}
