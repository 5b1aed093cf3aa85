/*
 * ButterKnife binder for ManageHomePageViewHolder, run by ButterKnife.bind in the holder's
 * constructor. bind looks up the drag handle, the title label and the switch as required views in
 * the item layout, casting the label and the switch to their field types, while the handle stays a
 * plain View. unbind nulls all three fields. Each lookup passes a field description that
 * ButterKnife puts in its error when a required view is missing.
 */
package com.galdavik.browser.activity.home.speeddial;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class ManageHomePageActivity$ManageHomePageViewHolder$$ViewBinder<T extends ManageHomePageActivity.ManageHomePageViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_manage_drag_bar, "field 'mangeHandleBar'");
    target.mangeHandleBar = view;
    view = finder.findRequiredView(source, R.id.tv_manage_card_title, "field 'manageCardName'");
    target.manageCardName = finder.castView(view, R.id.tv_manage_card_title, "field 'manageCardName'");
    view = finder.findRequiredView(source, R.id.sv_manage_card_switch, "field 'mangeSwitch'");
    target.mangeSwitch = finder.castView(view, R.id.sv_manage_card_switch, "field 'mangeSwitch'");
  }

  @Override
  public void unbind(T target) {
    target.mangeHandleBar = null;
    target.manageCardName = null;
    target.mangeSwitch = null;
  }
}
