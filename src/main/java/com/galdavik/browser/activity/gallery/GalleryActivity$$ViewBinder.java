/*
 * Copies views from the gallery layout into the public fields of a GalleryActivity and clears them
 * again. bind looks up each view by its resource id through the ButterKnife finder, casts it to
 * the field's type and assigns it. unbind sets the same nine fields back to null. The field names
 * in the description strings only label the view when a lookup or cast fails.
 */
package com.galdavik.browser.activity.gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavik.browser.widget.gallery.GalleryViewPager;

import hot.fiery.browser.R;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup before its cast.
    View view;
    view = finder.findRequiredView(source, R.id.vp_gallery, "field 'mGalleryViewPager'");
    target.mGalleryViewPager = (GalleryViewPager) finder.castView(view, R.id.vp_gallery, "field 'mGalleryViewPager'");
    view = finder.findRequiredView(source, R.id.iv_gallery_tool_bar_left, "field 'mToolBarLeft'");
    target.mToolBarLeft = (ImageView) finder.castView(view, R.id.iv_gallery_tool_bar_left, "field 'mToolBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_gallery_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_gallery_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.fl_gallery_title_bar, "field 'mToolBar'");
    target.mToolBar = (FrameLayout) finder.castView(view, R.id.fl_gallery_title_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.iv_gallery_bottom_bar_left, "field 'mBottomBarLeft'");
    target.mBottomBarLeft = (TextView) finder.castView(view, R.id.iv_gallery_bottom_bar_left, "field 'mBottomBarLeft'");
    view = finder.findRequiredView(source, R.id.iv_gallery_bottom_bar_right, "field 'mBottomBarRight'");
    target.mBottomBarRight = (TextView) finder.castView(view, R.id.iv_gallery_bottom_bar_right, "field 'mBottomBarRight'");
    view = finder.findRequiredView(source, R.id.iv_gallery_bottom_bar_save, "field 'iv_gallery_bottom_bar_save'");
    target.iv_gallery_bottom_bar_save = (TextView) finder.castView(view, R.id.iv_gallery_bottom_bar_save, "field 'iv_gallery_bottom_bar_save'");
    // The field is declared as a plain View, so the lookup result is assigned without a castView
    // step; a missing view still fails in findRequiredView.
    target.mBottomBar = (View) finder.findRequiredView(source, R.id.fl_gallery_bottom_bar, "field 'mBottomBar'");
    view = finder.findRequiredView(source, R.id.iv_gallery_cling, "field 'mCling'");
    target.mCling = (ImageView) finder.castView(view, R.id.iv_gallery_cling, "field 'mCling'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to the layout's views, so any
    // code that touches them after unbind gets null.
    target.mGalleryViewPager = null;
    target.mToolBarLeft = null;
    target.mTitle = null;
    target.mToolBar = null;
    target.mBottomBarLeft = null;
    target.mBottomBarRight = null;
    target.iv_gallery_bottom_bar_save = null;
    target.mBottomBar = null;
    target.mCling = null;
  }
}
