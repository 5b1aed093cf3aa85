/*
 * Connects AdvancedSettingsActivity to its layout. bind looks up each required view by id, casts
 * it to the field's type and stores it on the activity, and unbind sets those same eight fields
 * back to null. Each of the four settings rows also gets a debouncing click listener that calls
 * the activity's onItemClick, which tells the rows apart by view id. bind has to run once the
 * layout exists, because each lookup needs its view to be present.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavik.browser.widget.settings.SettingsItemView;

import hot.fiery.browser.R;

public class AdvancedSettingsActivity$$ViewBinder<T extends AdvancedSettingsActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * The four listener classes differ only in name: each keeps the activity and passes every
     * click that DebouncingOnClickListener lets through to onItemClick, so which class fired makes
     * no difference to the result.
     */
    class SlideEnableClickListener extends DebouncingOnClickListener {
        final AdvancedSettingsActivity target;

        SlideEnableClickListener(AdvancedSettingsActivity advancedSettingsActivity) {
            this.target = advancedSettingsActivity;
        }

        @Override
        public void doClick(View v) {
            this.target.onItemClick(v);
        }
    }

    class RecoveryHistoryClickListener extends DebouncingOnClickListener {
        final AdvancedSettingsActivity target;

        RecoveryHistoryClickListener(AdvancedSettingsActivity advancedSettingsActivity) {
            this.target = advancedSettingsActivity;
        }

        @Override
        public void doClick(View v) {
            this.target.onItemClick(v);
        }
    }

    class ExitClearHistoryClickListener extends DebouncingOnClickListener {
        final AdvancedSettingsActivity target;

        ExitClearHistoryClickListener(AdvancedSettingsActivity advancedSettingsActivity) {
            this.target = advancedSettingsActivity;
        }

        @Override
        public void doClick(View v) {
            this.target.onItemClick(v);
        }
    }

    class ForcedZoomClickListener extends DebouncingOnClickListener {
        final AdvancedSettingsActivity target;

        ForcedZoomClickListener(AdvancedSettingsActivity advancedSettingsActivity) {
            this.target = advancedSettingsActivity;
        }

        @Override
        public void doClick(View v) {
            this.target.onItemClick(v);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description text names both the field and the method, so if the view is missing or
        // has the wrong type, the binding error says which one failed.
        View view = (View) finder.findRequiredView(source, R.id.item_settings_view_slide_enable, "field 'item_settings_view_slide_enable' and method 'onItemClick'");
        target.item_settings_view_slide_enable = (SettingsItemView) finder.castView(view, R.id.item_settings_view_slide_enable, "field 'item_settings_view_slide_enable'");
        // With this listener, a tap on the row reaches onItemClick as well as any check listener
        // the activity adds in initView.
        view.setOnClickListener(new SlideEnableClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.item_settings_view_recovery_history, "field 'item_settings_view_recovery_history' and method 'onItemClick'");
        target.item_settings_view_recovery_history = (SettingsItemView) finder.castView(view, R.id.item_settings_view_recovery_history, "field 'item_settings_view_recovery_history'");
        view.setOnClickListener(new RecoveryHistoryClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.item_settings_view_exit_clear_history, "field 'item_settings_view_exit_clear_history' and method 'onItemClick'");
        target.item_settings_view_exit_clear_history = (SettingsItemView) finder.castView(view, R.id.item_settings_view_exit_clear_history, "field 'item_settings_view_exit_clear_history'");
        view.setOnClickListener(new ExitClearHistoryClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.item_settings_view_forced_zoom, "field 'item_settings_view_forced_zoom' and method 'onItemClick'");
        target.item_settings_view_forced_zoom = (SettingsItemView) finder.castView(view, R.id.item_settings_view_forced_zoom, "field 'item_settings_view_forced_zoom'");
        view.setOnClickListener(new ForcedZoomClickListener(target));
        // The last four views get fields but no listeners. iv_back_settings and tv_title_settings
        // are found under the shared ids iv_back and tv_title, so the field names do not match
        // their ids.
        target.ll_settings = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_settings, "field 'll_settings'"), R.id.ll_settings, "field 'll_settings'");
        target.iv_back_settings = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back_settings'"), R.id.iv_back, "field 'iv_back_settings'");
        target.tv_title_settings = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title_settings'"), R.id.tv_title, "field 'tv_title_settings'");
        target.ll_settings_item_child = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_settings_item_child, "field 'll_settings_item_child'"), R.id.ll_settings_item_child, "field 'll_settings_item_child'");
    }

    /**
     * Only the fields are cleared here. The listeners set in bind stay on their views and still
     * hold the activity.
     */
    @Override
    public void unbind(T target) {
        target.item_settings_view_slide_enable = null;
        target.item_settings_view_recovery_history = null;
        target.item_settings_view_exit_clear_history = null;
        target.item_settings_view_forced_zoom = null;
        target.ll_settings = null;
        target.iv_back_settings = null;
        target.tv_title_settings = null;
        target.ll_settings_item_child = null;
    }
}
