/*
 * Connects the views of the download category screen to a DownloadFileFragment. bind looks up each
 * required view in the source by id, casts it to its field's type and stores it on the target. The
 * eight category rows also get a click listener that forwards to the fragment's onItemClick.
 * unbind clears those same nineteen fields, so it pairs with an earlier bind once the views are no
 * longer needed.
 */
package com.galdavik.browser.activity.download;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

/**
 * The type parameter lets one binder serve DownloadFileFragment and its subclasses, since it only
 * touches fields and a method declared on that class.
 */
public class DownloadFileFragment$$ViewBinder<T extends DownloadFileFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for each row so the same found view can be cast into the field and
        // then given its click listener.
        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // names the field and method in that message, so it should be kept in step if either is
        // renamed.
        view = (View) finder.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onItemClick'");
        // castView checks the found view against LinearLayout, so changing a row to another view
        // type in the layout also means changing the field type.
        target.layout1 = (LinearLayout) finder.castView(view, R.id.layout1, "field 'layout1'");
        // ButterKnife's debouncing listener ignores further clicks on any such listener until the
        // main thread has run the re-enable it posts after a click, so a rapid double tap opens
        // one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every row routes to the same method, which tells them apart by the clicked
                // view's id.
                target.onItemClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onItemClick'");
        target.layout2 = (LinearLayout) finder.castView(view, R.id.layout2, "field 'layout2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onItemClick'");
        target.layout3 = (LinearLayout) finder.castView(view, R.id.layout3, "field 'layout3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout4, "field 'layout4' and method 'onItemClick'");
        target.layout4 = (LinearLayout) finder.castView(view, R.id.layout4, "field 'layout4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout5, "field 'layout5' and method 'onItemClick'");
        target.layout5 = (LinearLayout) finder.castView(view, R.id.layout5, "field 'layout5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout6, "field 'layout6' and method 'onItemClick'");
        target.layout6 = (LinearLayout) finder.castView(view, R.id.layout6, "field 'layout6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout7, "field 'layout7' and method 'onItemClick'");
        target.layout7 = (LinearLayout) finder.castView(view, R.id.layout7, "field 'layout7'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout8, "field 'layout8' and method 'onItemClick'");
        target.layout8 = (LinearLayout) finder.castView(view, R.id.layout8, "field 'layout8'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick(clicked);
            }
        });
        // The count labels and storage widgets get no listener; each is still required, so a
        // missing id fails the whole bind.
        target.tv_num1 = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_num1, "field 'tv_num1'"), R.id.tv_num1, "field 'tv_num1'");
        target.tv_num2 = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_num2, "field 'tv_num2'"), R.id.tv_num2, "field 'tv_num2'");
        target.tv_num3 = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_num3, "field 'tv_num3'"), R.id.tv_num3, "field 'tv_num3'");
        target.tv_num4 = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_num4, "field 'tv_num4'"), R.id.tv_num4, "field 'tv_num4'");
        target.tv_num5 = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_num5, "field 'tv_num5'"), R.id.tv_num5, "field 'tv_num5'");
        target.tv_num6 = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_num6, "field 'tv_num6'"), R.id.tv_num6, "field 'tv_num6'");
        target.tv_num7 = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_num7, "field 'tv_num7'"), R.id.tv_num7, "field 'tv_num7'");
        target.tv_num8 = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_num8, "field 'tv_num8'"), R.id.tv_num8, "field 'tv_num8'");
        target.tv_storage_use_info = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_storage_use_info, "field 'tv_storage_use_info'"), R.id.tv_storage_use_info, "field 'tv_storage_use_info'");
        // pb_storage must be a ProgressBar and fl_storage a FrameLayout in the layout, or castView
        // rejects them.
        target.pb_storage = (ProgressBar) finder.castView((View) finder.findRequiredView(
                source, R.id.pb_storage, "field 'pb_storage'"), R.id.pb_storage, "field 'pb_storage'");
        target.fl_storage = (FrameLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.fl_storage, "field 'fl_storage'"), R.id.fl_storage, "field 'fl_storage'");
    }

    @Override
    public void unbind(T target) {
        target.layout1 = null;
        target.layout2 = null;
        target.layout3 = null;
        target.layout4 = null;
        target.layout5 = null;
        target.layout6 = null;
        target.layout7 = null;
        target.layout8 = null;
        target.tv_num1 = null;
        target.tv_num2 = null;
        target.tv_num3 = null;
        target.tv_num4 = null;
        target.tv_num5 = null;
        target.tv_num6 = null;
        target.tv_num7 = null;
        target.tv_num8 = null;
        target.tv_storage_use_info = null;
        target.pb_storage = null;
        target.fl_storage = null;
    }
}
