/*
 * Generated binder for the tools menu dialog. It fills the gv_table and ly_dialog_container fields
 * and routes clicks on fl_menu and ll_close to the dialog's onClick. unbind clears only the two
 * fields, while the click listeners remain set on their views.
 */
package com.galdavik.browser.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

public class AMenuToolsDialog$$ViewBinder<T extends AMenuToolsDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_table, "field 'gv_table'");
    target.gv_table = finder.castView(view, R.id.gv_table, "field 'gv_table'");
    view = finder.findRequiredView(source, R.id.ly_dialog_container, "field 'ly_dialog_container'");
    target.ly_dialog_container = finder.castView(view, R.id.ly_dialog_container, "field 'ly_dialog_container'");
    // Both views share the same handler. ButterKnife's DebouncingOnClickListener ignores further
    // clicks until the main thread has handled the current one.
    view = finder.findRequiredView(source, R.id.fl_menu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the listeners attached in bind are not removed.
    target.gv_table = null;
    target.ly_dialog_container = null;
  }
}
