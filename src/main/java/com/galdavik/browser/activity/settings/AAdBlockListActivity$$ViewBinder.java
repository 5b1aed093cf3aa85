/*
 * Binds the ad-block list screen's views to the activity's fields and wires the delete and cancel
 * buttons to the activity's onClick. bind looks up each required view by id in the source, casts
 * it to the field's type and stores it. unbind clears the four view fields again. The cancel
 * button gets a click listener but is not stored in any field.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavik.browser.widget.TitleBarView;

import hot.fiery.browser.R;

public class AAdBlockListActivity$$ViewBinder<T extends AAdBlockListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.cv_header_view = (TitleBarView) finder.castView((View) finder.findRequiredView(source, R.id.tbr_ad_block, "field 'cv_header_view'"), R.id.tbr_ad_block, "field 'cv_header_view'");
    target.rv_ad_block_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_ad_block_list, "field 'rv_ad_block_list'"), R.id.rv_ad_block_list, "field 'rv_ad_block_list'");
    target.ll_ad_block_tools = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_ad_block_tools, "field 'll_ad_block_tools'"), R.id.ll_ad_block_tools, "field 'll_ad_block_tools'");
    // One lookup serves both the field and the click listener, so the description names both and a
    // lookup error reports both uses.
    view = (View) finder.findRequiredView(source, R.id.tv_ad_delete, "field 'tv_ad_delete' and method 'onClick'");
    target.tv_ad_delete = (TextView) finder.castView(view, R.id.tv_ad_delete, "field 'tv_ad_delete'");
    // The debouncing listener forwards the click to target.onClick, where the activity tells the
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel view is only needed for its listener, so it is not kept and unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.tv_ad_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to their views.
    target.cv_header_view = null;
    target.rv_ad_block_list = null;
    target.ll_ad_block_tools = null;
    target.tv_ad_delete = null;
  }
}
