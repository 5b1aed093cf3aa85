/*
 * Attaches a debouncing click listener to the back arrow of an ASetDefaultActivity that calls
 * target.onBack. No fields are bound, so unbind has nothing to clear.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

public class ASetDefaultActivity$$ViewBinder<T extends ASetDefaultActivity> implements ButterKnife.ViewBinder<T> {
   
      @Override 
      public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            // Fails when iv_back is absent from the layout; the text names the method in that
            // error.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override 
              public void doClick(View v) {
                
                target.onBack();
              }
            });
          }

      @Override 
      public void unbind(T target) {
              }
    }
