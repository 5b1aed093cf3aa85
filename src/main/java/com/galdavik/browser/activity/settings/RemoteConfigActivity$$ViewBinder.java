/*
 * Connects RemoteConfigActivity's title and list container to its fields and sends back-button
 * taps through a debouncing listener to the activity's onClick. unbind clears the two fields but
 * leaves the listener on the back view.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import hot.fiery.browser.R;

public class RemoteConfigActivity$$ViewBinder<T extends RemoteConfigActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Keeps the activity and passes each debounced back tap to onClick, which finishes the screen
     * for iv_back.
     */
    class BackClickListener extends DebouncingOnClickListener {
        final RemoteConfigActivity target;

        BackClickListener(RemoteConfigActivity remoteConfigActivity) {
            this.target = remoteConfigActivity;
        }

        @Override
        public void doClick(View v) {
            this.target.onClick(v);
        }
    }

    /**
     * Every lookup is required, so the layout must contain tv_title, ll_remote_config and iv_back.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.ll_remote_config = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_remote_config, "field 'll_remote_config'"), R.id.ll_remote_config, "field 'll_remote_config'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'")).setOnClickListener(new BackClickListener(target));
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.ll_remote_config = null;
    }
}
