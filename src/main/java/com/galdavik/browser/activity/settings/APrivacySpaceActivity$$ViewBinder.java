/*
 * Binds the passcode EditText and the title bar of an APrivacySpaceActivity by id, and unbind
 * nulls both fields. No listeners are attached here, because the activity sets its own in
 * initView.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galdavik.browser.widget.TitleBarView;

import hot.fiery.browser.R;

public class APrivacySpaceActivity$$ViewBinder<T extends APrivacySpaceActivity> implements ButterKnife.ViewBinder<T> {
   
      @Override 
      public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            view = finder.findRequiredView(source, R.id.et_privacy_code, "field 'et_privacy_code'");
            target.et_privacy_code = finder.castView(view, R.id.et_privacy_code, "field 'et_privacy_code'");
            // The title bar field is found under the tbr_ad_block id, which therefore must exist
            // in this activity's layout.
            view = finder.findRequiredView(source, R.id.tbr_ad_block, "field 'cv_header_view'");
            target.cv_header_view = finder.castView(view, R.id.tbr_ad_block, "field 'cv_header_view'");
          }

      @Override 
      public void unbind(T target) {
            target.et_privacy_code = null;
            target.cv_header_view = null;
          }
    }
