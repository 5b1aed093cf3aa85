/*
 * Fills the ad-block screen's public view fields from the source by id and routes taps. The two
 * switches, the block-list item and the clear text forward taps to the target's onClick, which
 * tells them apart by view id. The count text is only stored, because the activity's count
 * animation writes to it. unbind nulls all five fields, after which that animation stops at its
 * null check.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavik.browser.widget.settings.SettingsItemView;

import hot.fiery.browser.R;

public class AAdBlockActivity$$ViewBinder<T extends AAdBlockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain every id bound here.
    view = (View) finder.findRequiredView(source, R.id.siv_ad_block_switch, "field 'siv_ad_block_switch' and method 'onClick'");
    target.siv_ad_block_switch = (SettingsItemView) finder.castView(view, R.id.siv_ad_block_switch, "field 'siv_ad_block_switch'");
    // Each tap goes through a debouncing listener, so a second tap that lands right after the
    // first is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.siv_block_tips_switch, "field 'siv_block_tips_switch' and method 'onClick'");
    target.siv_block_tips_switch = (SettingsItemView) finder.castView(view, R.id.siv_block_tips_switch, "field 'siv_block_tips_switch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ad_block_list, "field 'ad_block_list' and method 'onClick'");
    target.ad_block_list = (SettingsItemView) finder.castView(view, R.id.ad_block_list, "field 'ad_block_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No listener is set here; this view only shows the blocked-ad count.
    view = (View) finder.findRequiredView(source, R.id.tv_ad_block_count, "field 'tv_ad_block_count'");
    target.tv_ad_block_count = (TextView) finder.castView(view, R.id.tv_ad_block_count, "field 'tv_ad_block_count'");
    view = (View) finder.findRequiredView(source, R.id.tv_clear_ad_block, "field 'tv_clear_ad_block' and method 'onClick'");
    target.tv_clear_ad_block = (TextView) finder.castView(view, R.id.tv_clear_ad_block, "field 'tv_clear_ad_block'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Listeners set in bind stay attached; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.siv_ad_block_switch = null;
    target.siv_block_tips_switch = null;
    target.ad_block_list = null;
    target.tv_ad_block_count = null;
    target.tv_clear_ad_block = null;
  }
}
