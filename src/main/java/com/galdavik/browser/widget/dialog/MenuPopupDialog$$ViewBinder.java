/*
 * Connects a MenuPopupDialog to its inflated layout. bind looks up three views by id and stores
 * them in the dialog's fields, then wires four tap areas to the dialog's single onClick, and
 * unbind drops the stored references. Each lookup goes through findRequiredView, so a layout
 * missing any of these ids fails at bind time instead of leaving a null field.
 */
package com.galdavik.browser.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

public class MenuPopupDialog$$ViewBinder<T extends MenuPopupDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_table, "field 'gv_table'");
    target.gv_table = finder.castView(view, R.id.gv_table, "field 'gv_table'");
    view = finder.findRequiredView(source, R.id.ly_dialog_container, "field 'ly_dialog_container'");
    target.ly_dialog_container = finder.castView(view, R.id.ly_dialog_container, "field 'ly_dialog_container'");
    view = finder.findRequiredView(source, R.id.v_red_point, "field 'v_red_point'");
    target.v_red_point = view;
    view = finder.findRequiredView(source, R.id.fl_settings, "method 'onClick'");
    // All four tap areas use the same debounced listener type, so a quick double tap doesn't run
    // onClick twice. onClick then tells the areas apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_menu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared here; the click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.gv_table = null;
    target.ly_dialog_container = null;
    target.v_red_point = null;
  }
}
