/*
 * Wires an APrivacySafetyActivity to its inflated layout: bind looks up each required view by id
 * and casts it into the matching public field of the target. For the back arrow and both settings
 * rows, bind also attaches a debouncing click listener that forwards to target.onClick. unbind
 * clears the same four fields, so bind has to run before the activity touches them.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavik.browser.widget.settings.SettingsItemView;

import hot.fiery.browser.R;

public class APrivacySafetyActivity$$ViewBinder<T extends APrivacySafetyActivity> implements ButterKnife.ViewBinder<T> {
   
      @Override 
      public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            // findRequiredView fails when the id is absent from the layout, and the quoted text
            // names the field in that error, so it should match the target's field name.
            view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
            target.title = finder.castView(view, R.id.tv_title, "field 'title'");
            view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClick'");
            target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
            // The same view both fills mBack and receives the listener, so a tap on the back arrow
            // reaches onClick, which tells the three sources apart by view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override 
              public void doClick(View v) {
                
                target.onClick(v);
              }
            });
            view = finder.findRequiredView(source, R.id.siv_not_track, "field 'siv_not_track' and method 'onClick'");
            target.siv_not_track = finder.castView(view, R.id.siv_not_track, "field 'siv_not_track'");
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override 
              public void doClick(View v) {
                
                target.onClick(v);
              }
            });
            view = finder.findRequiredView(source, R.id.siv_save_password, "field 'siv_save_password' and method 'onClick'");
            target.siv_save_password = finder.castView(view, R.id.siv_save_password, "field 'siv_save_password'");
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override 
              public void doClick(View v) {
                
                target.onClick(v);
              }
            });
          }

      @Override 
      public void unbind(T target) {
            // Nulling the fields drops the activity's references to the views. Any later use of
            // these fields needs a fresh bind.
            target.title = null;
            target.mBack = null;
            target.siv_not_track = null;
            target.siv_save_password = null;
          }
    }
