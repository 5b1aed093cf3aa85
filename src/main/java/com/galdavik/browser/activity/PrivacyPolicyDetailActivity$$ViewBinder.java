/*
 * Binds PrivacyPolicyDetailActivity's views by resource id into its public fields: the progress
 * bar, web view, refresh layout and error view. It also routes clicks on the error layout to
 * target.onClick through a debouncing listener. unbind clears the four fields but leaves the click
 * listener attached.
 */
package com.galdavik.browser.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

@SuppressWarnings("InnerClassMayBeStatic")
public class PrivacyPolicyDetailActivity$$ViewBinder<T extends PrivacyPolicyDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is not in the layout, with the quoted description in
        // its message. castView then casts the view to the field's declared type.
        target.pb_progress = finder.castView(
                finder.findRequiredView(source, R.id.pb_progress, "field 'pb_progress'")
                , R.id.pb_progress, "field 'pb_progress'");
        target.wv_web = finder.castView(
                finder.findRequiredView(source, R.id.wv_web, "field 'wv_web'")
                , R.id.wv_web, "field 'wv_web'");
        target.swiperefreshLayout = finder.castView(
                finder.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'")
                , R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
        target.v_error = finder.findRequiredView(source, R.id.v_error, "field 'v_error'");
        // The error layout is looked up only to attach the click listener, so no field keeps it.
        View error_layout = finder.findRequiredView(source, R.id.error_layout, "method 'onClick'");
        error_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views after unbinding.
        target.pb_progress = null;
        target.wv_web = null;
        target.swiperefreshLayout = null;
        target.v_error = null;
    }
}
