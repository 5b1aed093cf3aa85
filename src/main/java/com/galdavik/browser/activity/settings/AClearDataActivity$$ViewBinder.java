/*
 * Binds the clear-data screen's list, back button, title and clear button to the activity's
 * fields, and nulls them on unbind. The back and clear views are stored as plain View without a
 * cast. Their field names differ from the layout ids they are bound to. No listeners are set here;
 * the activity attaches them itself in initView.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class AClearDataActivity$$ViewBinder<T extends AClearDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rv_clear_data = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_clear_data, "field 'rv_clear_data'"), R.id.rv_clear_data, "field 'rv_clear_data'");
    // The field iv_back_settings is bound to the id iv_back.
    target.iv_back_settings = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back_settings'");
    target.tv_title_settings = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title_settings'"), R.id.tv_title, "field 'tv_title_settings'");
    // The field fl_clear is bound to the id tv_clear.
    target.fl_clear = (View) finder.findRequiredView(source, R.id.tv_clear, "field 'fl_clear'");
  }

  @Override
  public void unbind(T target) {
    target.rv_clear_data = null;
    target.iv_back_settings = null;
    target.tv_title_settings = null;
    target.fl_clear = null;
  }
}
