/*
 * Connects the bookmark screen's layout to its activity. bind looks up each required view in the
 * source, casts it to the matching field type and stores it on the target. For the clickable ids
 * it also attaches a listener that forwards the tap to the target's single onClick method. unbind
 * does the reverse and clears every stored field, so the target no longer holds these views. bind
 * must run before the activity uses any of these fields.
 */
package com.galdavik.browser.activity.valtaria;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

public class BookmarkActivity$$ViewBinder<T extends com.galdavik.browser.activity.valtaria.BookmarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every listed id must exist in the inflated layout.
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    // One local is reused for each view that needs both a stored field and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops rapid repeat taps before they reach onClick, which then picks
    // the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_btn, "field 'iv_right_btn' and method 'onClick'");
    target.iv_right_btn = finder.castView(view, R.id.iv_right_btn, "field 'iv_right_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.bookmark_recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_bookmark, "field 'bookmark_recyclerView'"), R.id.rv_bookmark, "field 'bookmark_recyclerView'");
    target.ll_bookmark_tools = (View) finder.findRequiredView(source, R.id.ll_bookmark_tools, "field 'll_bookmark_tools'");
    target.rl_bookmark_folder_bar = (View) finder.findRequiredView(source, R.id.rl_bookmark_folder_bar, "field 'rl_bookmark_folder_bar'");
    target.v_bookmark_empty = (View) finder.findRequiredView(source, R.id.v_bookmark_empty, "field 'v_bookmark_empty'");
    view = finder.findRequiredView(source, R.id.tv_add_folder, "field 'tv_add_folder' and method 'onClick'");
    target.tv_add_folder = finder.castView(view, R.id.tv_add_folder, "field 'tv_add_folder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.pop_delete, "field 'pop_delete' and method 'onClick'");
    // The pop views are declared as plain View, so they are stored without a cast.
    target.pop_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.pop_move_to, "field 'pop_move_to' and method 'onClick'");
    target.pop_move_to = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.pop_done, "field 'pop_done' and method 'onClick'");
    target.pop_done = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // This view only gets a click listener and is stored in no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_bookmark_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on the views; only the target's references are released here.
    target.tv_title = null;
    target.iv_back = null;
    target.iv_right_btn = null;
    target.bookmark_recyclerView = null;
    target.ll_bookmark_tools = null;
    target.rl_bookmark_folder_bar = null;
    target.v_bookmark_empty = null;
    target.tv_add_folder = null;
    target.pop_delete = null;
    target.pop_move_to = null;
    target.pop_done = null;
  }
}
