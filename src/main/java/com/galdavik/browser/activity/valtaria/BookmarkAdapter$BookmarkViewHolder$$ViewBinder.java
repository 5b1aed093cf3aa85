/*
 * Connects the view fields of a bookmark row holder to views found by resource id inside a source
 * view, and clears them again. bind asks the ButterKnife finder for each required view and casts
 * it to the field's declared type. unbind sets the same eight fields back to null, so the holder
 * stops referencing the row's views.
 */
package com.galdavik.browser.activity.valtaria;

import android.view.View;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class BookmarkAdapter$BookmarkViewHolder$$ViewBinder<T extends BookmarkAdapter.BookmarkViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name in the description string is what gets reported if the id is
        // missing from the layout or the view has the wrong type.
        target.ll_bookmark_item = finder.castView((View) (finder.findRequiredView(source, R.id.ll_bookmark_item, "field 'll_bookmark_item'")), R.id.ll_bookmark_item, "field 'll_bookmark_item'");
        // iv_bookmark_drag is declared as a plain View, so it needs no castView step.
        target.iv_bookmark_drag = (View) finder.findRequiredView(source, R.id.iv_bookmark_drag, "field 'iv_bookmark_drag'");
        target.tv_bookmark_title = finder.castView((View) (finder.findRequiredView(source, R.id.tv_bookmark_title, "field 'tv_bookmark_title'")), R.id.tv_bookmark_title, "field 'tv_bookmark_title'");
        target.tv_bookmark_url = finder.castView((View) (finder.findRequiredView(source, R.id.tv_bookmark_url, "field 'tv_bookmark_url'")), R.id.tv_bookmark_url, "field 'tv_bookmark_url'");
        target.cb_bookmark_item = finder.castView((View) (finder.findRequiredView(source, R.id.cb_bookmark_item, "field 'cb_bookmark_item'")), R.id.cb_bookmark_item, "field 'cb_bookmark_item'");
        target.iv_bookmark_icon = finder.castView((View) (finder.findRequiredView(source, R.id.iv_bookmark_icon, "field 'iv_bookmark_icon'")), R.id.iv_bookmark_icon, "field 'iv_bookmark_icon'");
        target.iv_bookmark_folder = finder.castView((View) (finder.findRequiredView(source, R.id.iv_bookmark_folder, "field 'iv_bookmark_folder'")), R.id.iv_bookmark_folder, "field 'iv_bookmark_folder'");
        target.iv_bookmark_more = finder.castView((View) (finder.findRequiredView(source, R.id.iv_bookmark_more, "field 'iv_bookmark_more'")), R.id.iv_bookmark_more, "field 'iv_bookmark_more'");
    }

    @Override
    public void unbind(T target) {
        // unbind must null exactly the fields bind assigns, or a detached holder keeps holding
        // views from its old layout.
        target.ll_bookmark_item = null;
        target.iv_bookmark_drag = null;
        target.tv_bookmark_title = null;
        target.tv_bookmark_url = null;
        target.cb_bookmark_item = null;
        target.iv_bookmark_icon = null;
        target.iv_bookmark_folder = null;
        target.iv_bookmark_more = null;
    }
}
