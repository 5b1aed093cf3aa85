/*
 * Looks up the folder selection screen's views in a source object through a ButterKnife finder,
 * stores four of them in the target activity's fields, and routes clicks on the cancel, OK and
 * back views to the target's single onClick. bind has to run before those fields are used. unbind
 * clears the four fields, but the click listeners stay attached to the views.
 */
package com.galdavik.browser.activity.download;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

public class DSelectFileActivity$$ViewBinder<T extends DSelectFileActivity> implements ButterKnife.ViewBinder<T> {
    public DSelectFileActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, quoting the description string, when the id is absent, so a
        // layout missing any of these ids fails at bind time instead of leaving a null field.
        Object view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
        target.tv_cancle = (TextView)finder.castView((View)view, R.id.tv_cancle, "field 'tv_cancle'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = (TextView)finder.castView((View)view, R.id.tv_ok, "field 'tv_ok'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lv_filepath = (ListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_filepath, "field 'lv_filepath'"), R.id.lv_filepath, "field 'lv_filepath'");
        // The layout id tv_title is stored in the field named tv_title_settings.
        target.tv_title_settings = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tv_title_settings'"), R.id.tv_title, "field 'tv_title_settings'");
        ((View)finder.findRequiredView(source, R.id.iv_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T paramT) {
        paramT.tv_cancle = null;
        paramT.tv_ok = null;
        paramT.lv_filepath = null;
        paramT.tv_title_settings = null;
    }
}
