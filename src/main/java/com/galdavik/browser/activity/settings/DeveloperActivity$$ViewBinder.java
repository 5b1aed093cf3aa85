/*
 * Connects DeveloperActivity to its layout. bind stores the title and two settings rows on the
 * activity, and gives the back button and three rows debouncing click listeners that all call the
 * activity's onClick, which chooses the action by view id. unbind sets only the three stored
 * fields back to null.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavik.browser.widget.settings.SettingsItemView;

import hot.fiery.browser.R;

public class DeveloperActivity$$ViewBinder<T extends DeveloperActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * The four listener classes differ only in name. Each keeps a reference to the activity and
     * passes every click that the debouncing base class lets through to onClick.
     */
    class OpenLogClickListener extends DebouncingOnClickListener {
        final DeveloperActivity target;

        OpenLogClickListener(DeveloperActivity developerActivity) {
            this.target = developerActivity;
        }

        @Override
        public void doClick(View v) {
            this.target.onClick(v);
        }
    }

    class SetMccClickListener extends DebouncingOnClickListener {
        final DeveloperActivity target;

        SetMccClickListener(DeveloperActivity developerActivity) {
            this.target = developerActivity;
        }

        @Override
        public void doClick(View v) {
            this.target.onClick(v);
        }
    }

    class BackClickListener extends DebouncingOnClickListener {
        final DeveloperActivity target;

        BackClickListener(DeveloperActivity developerActivity) {
            this.target = developerActivity;
        }

        @Override
        public void doClick(View v) {
            this.target.onClick(v);
        }
    }

    class RemoteConfigClickListener extends DebouncingOnClickListener {
        final DeveloperActivity target;

        RemoteConfigClickListener(DeveloperActivity developerActivity) {
            this.target = developerActivity;
        }

        @Override
        public void doClick(View v) {
            this.target.onClick(v);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // tv_title is a required view, so a layout without it fails at bind time with an error
        // naming field 'title'.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
        View view = (View) finder.findRequiredView(source, R.id.siv_open_log, "field 'siv_open_log' and method 'onClick'");
        target.siv_open_log = (SettingsItemView) finder.castView(view, R.id.siv_open_log, "field 'siv_open_log'");
        view.setOnClickListener(new OpenLogClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.siv_set_mcc, "field 'siv_set_mcc' and method 'onClick'");
        target.siv_set_mcc = (SettingsItemView) finder.castView(view, R.id.siv_set_mcc, "field 'siv_set_mcc'");
        // After this point the back button and the remote-config row only get listeners. The
        // activity keeps no fields for them, so unbind has nothing of theirs to clear.
        view.setOnClickListener(new SetMccClickListener(target));
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'")).setOnClickListener(new BackClickListener(target));
        ((View) finder.findRequiredView(source, R.id.siv_set_remote_config, "method 'onClick'")).setOnClickListener(new RemoteConfigClickListener(target));
    }

    /**
     * The listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.siv_open_log = null;
        target.siv_set_mcc = null;
    }
}
