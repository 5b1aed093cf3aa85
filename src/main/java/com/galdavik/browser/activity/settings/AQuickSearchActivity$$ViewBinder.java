/*
 * Fills the three view fields of an AQuickSearchActivity from the layout by id and clears them in
 * unbind. It sets no click listeners. The activity attaches its own back and switch listeners in
 * initView, so bind has to run before that.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdavik.browser.widget.settings.SettingsItemView;

import hot.fiery.browser.R;

public class AQuickSearchActivity$$ViewBinder<T extends AQuickSearchActivity> implements ButterKnife.ViewBinder<T> {
   
      @Override 
      public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            // The row under siv_quick_search goes into mQuickSeachItem, the field name exactly as
            // spelled in the activity.
            view = finder.findRequiredView(source, R.id.siv_quick_search, "field 'mQuickSeachItem'");
            target.mQuickSeachItem = finder.castView(view, R.id.siv_quick_search, "field 'mQuickSeachItem'");
            view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack'");
            target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
            view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
            target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
          }

      @Override 
      public void unbind(T target) {
            target.mQuickSeachItem = null;
            target.mBack = null;
            target.mTitle = null;
          }
    }
