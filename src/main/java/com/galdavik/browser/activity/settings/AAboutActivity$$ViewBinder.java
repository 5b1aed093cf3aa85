/*
 * Looks up each view of the about screen in the given source by resource id, casts it to the type
 * of the matching public field on the target activity, and stores it there. It also wires click
 * handling. Four items (version, user experience, crash log and message notification) forward taps
 * to the target's onClick, and the back icon forwards to onBack without being stored. The activity
 * relies on bind having filled these fields before it uses them, and unbind clears them
 * afterwards.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavik.browser.widget.settings.SettingsItemView;

import hot.fiery.browser.R;

public class AAboutActivity$$ViewBinder<T extends AAboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id bound here must exist in that layout.
    view = (View) finder.findRequiredView(source, R.id.about_logo, "field 'about_logo'");
    target.about_logo = (ImageView) finder.castView(view, R.id.about_logo, "field 'about_logo'");
    view = (View) finder.findRequiredView(source, R.id.about_version_value, "field 'aboutVersion' and method 'onClick'");
    target.aboutVersion = (SettingsItemView) finder.castView(view, R.id.about_version_value, "field 'aboutVersion'");
    // The listener goes on the same local view that was just cast. Because the debouncing listener
    // drops a tap that lands right after another, very rapid taps on the version item may not all
    // reach the ten-tap count in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
    // agreeLayout is only stored here; its click listener is set separately in the activity's
    // initView.
    view = (View) finder.findRequiredView(source, R.id.about_agreement_layout, "field 'agreeLayout'");
    target.agreeLayout = (SettingsItemView) finder.castView(view, R.id.about_agreement_layout, "field 'agreeLayout'");
    view = (View) finder.findRequiredView(source, R.id.user_experiencing, "field 'user_experiencing' and method 'onClick'");
    target.user_experiencing = (SettingsItemView) finder.castView(view, R.id.user_experiencing, "field 'user_experiencing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.crash_log, "field 'crash_log' and method 'onClick'");
    target.crash_log = (SettingsItemView) finder.castView(view, R.id.crash_log, "field 'crash_log'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.msg_notification, "field 'msg_notification' and method 'onClick'");
    target.msg_notification = (SettingsItemView) finder.castView(view, R.id.msg_notification, "field 'msg_notification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back icon has no field, so only its listener is set, and unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.about_logo = null;
    target.aboutVersion = null;
    target.title = null;
    target.agreeLayout = null;
    target.user_experiencing = null;
    target.crash_log = null;
    target.msg_notification = null;
  }
}
