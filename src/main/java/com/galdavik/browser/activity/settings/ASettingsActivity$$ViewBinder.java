/*
 * Connects the settings layout to ASettingsActivity. bind looks up each required view in source by
 * resource id, stores it in the matching public field of target, and gives clickable rows a
 * debouncing click listener. Most rows forward the click to target.onItemClick(v); the back icon
 * forwards to target.onBack(). unbind clears only the stored fields, so bind has to run once the
 * layout exists and before any of those fields is read.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galdavik.browser.widget.settings.SettingsItemView;

import hot.fiery.browser.R;

/**
 * Typed on T extends ASettingsActivity so the same binder also serves subclasses. Every access
 * goes straight to public fields and public methods of target, which is why those members in the
 * activity cannot be private.
 */
public class ASettingsActivity$$ViewBinder<T extends ASettingsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in a fixed order. The first id missing from source ends binding with an
     * exception from findRequiredView, and every field after it stays unset. Example: if siv_sync
     * were missing, siv_clear_history, siv_search_engine and setting_item_ua would already be
     * assigned and listening, while siv_update and all later fields would remain null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each row so the listener is attached to the same view that was
        // just stored in the field.
        View view;
        // The description names both the field and the method, so the error for a missing view
        // says which bindings depend on it.
        view = (View) finder.findRequiredView(source, R.id.siv_clear_history, "field 'siv_clear_history' and method 'onItemClick'");
        // castView checks the found view against the field's type and reports a mismatch with this
        // description instead of a bare ClassCastException.
        target.siv_clear_history = (SettingsItemView) finder.castView(view, R.id.siv_clear_history, "field 'siv_clear_history'");
        // The anonymous listener captures target, hence final, and calls into it on each click.
        // DebouncingOnClickListener ignores any click on these listeners that arrives before the
        // re-enable it posts after the previous click, so a fast double tap opens a row's screen
        // only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                // Passes the clicked view so onItemClick can branch on its id. Every row bound to
                // onItemClick shares this one handler.
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_search_engine, "field 'siv_search_engine' and method 'onItemClick'");
        target.siv_search_engine = (SettingsItemView) finder.castView(view, R.id.siv_search_engine, "field 'siv_search_engine'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.setting_item_ua, "field 'setting_item_ua' and method 'onItemClick'");
        target.setting_item_ua = (SettingsItemView) finder.castView(view, R.id.setting_item_ua, "field 'setting_item_ua'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_sync, "field 'siv_sync' and method 'onItemClick'");
        target.siv_sync = (SettingsItemView) finder.castView(view, R.id.siv_sync, "field 'siv_sync'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_update, "field 'siv_update' and method 'onItemClick'");
        target.siv_update = (SettingsItemView) finder.castView(view, R.id.siv_update, "field 'siv_update'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        // Rows without a click handler are looked up and cast in one expression. castView's return
        // type is inferred from the field being assigned, here LinearLayout.
        target.ll_settings = finder.castView((View) finder.findRequiredView(source, R.id.ll_settings, "field 'll_settings'"), R.id.ll_settings, "field 'll_settings'");
        // The back icon is found by id iv_back but stored in the field iv_back_settings, and its
        // click goes to onBack rather than onItemClick.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back_settings' and method 'onBack'");
        target.iv_back_settings = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back_settings'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                // onBack takes no argument, so the clicked view is dropped here.
                target.onBack();
            }
        });
        target.layout_title_bar = finder.castView((View) finder.findRequiredView(source, R.id.layout_title_bar, "field 'layout_title_bar'"), R.id.layout_title_bar, "field 'layout_title_bar'");
        // Id tv_title fills the field tv_title_settings, and the description carries the field
        // name for the error message.
        target.tv_title_settings = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title_settings'"), R.id.tv_title, "field 'tv_title_settings'");
        target.ll_settings_item_child = finder.castView((View) finder.findRequiredView(source, R.id.ll_settings_item_child, "field 'll_settings_item_child'"), R.id.ll_settings_item_child, "field 'll_settings_item_child'");
        view = (View) finder.findRequiredView(source, R.id.siv_font_size, "field 'siv_font_size' and method 'onItemClick'");
        target.siv_font_size = (SettingsItemView) finder.castView(view, R.id.siv_font_size, "field 'siv_font_size'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_set_as_default_browser, "field 'siv_set_as_default_browser' and method 'onItemClick'");
        target.siv_set_as_default_browser = (SettingsItemView) finder.castView(view, R.id.siv_set_as_default_browser, "field 'siv_set_as_default_browser'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_set_language, "field 'siv_set_language' and method 'onItemClick'");
        target.siv_set_language = (SettingsItemView) finder.castView(view, R.id.siv_set_language, "field 'siv_set_language'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_privacy_safety, "field 'siv_privacy_safety' and method 'onItemClick'");
        target.siv_privacy_safety = (SettingsItemView) finder.castView(view, R.id.siv_privacy_safety, "field 'siv_privacy_safety'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_privacy, "field 'siv_privacy' and method 'onItemClick'");
        target.siv_privacy = (SettingsItemView) finder.castView(view, R.id.siv_privacy, "field 'siv_privacy'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_tab_view, "field 'siv_tab_view' and method 'onItemClick'");
        target.siv_tab_view = (SettingsItemView) finder.castView(view, R.id.siv_tab_view, "field 'siv_tab_view'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        // adx_banner gets no listener here; initView in the activity wires its clickView itself.
        target.adx_banner = finder.castView((View) finder.findRequiredView(source, R.id.adx_banner, "field 'adx_banner'"), R.id.adx_banner, "field 'adx_banner'");
        // From here on each row only receives a click listener, with no field. The description
        // therefore names only the method, and unbind has nothing to clear for these ids.
        view = (View) finder.findRequiredView(source, R.id.siv_block_ad, "method 'onItemClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_more, "method 'onItemClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_quick_search, "method 'onItemClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_about, "method 'onItemClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_download, "method 'onItemClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_feedback, "method 'onItemClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_rate_us, "method 'onItemClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_restore_default, "method 'onItemClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.siv_more_apps, "method 'onItemClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onItemClick(v);
            }
        });
    }

    /**
     * Sets all seventeen stored fields to null so the activity no longer holds the views. The
     * click listeners attached in bind stay on the views and still reference target.
     */
    @Override
    public void unbind(T target) {
        target.siv_clear_history = null;
        target.siv_search_engine = null;
        target.setting_item_ua = null;
        target.siv_sync = null;
        target.siv_update = null;
        target.ll_settings = null;
        target.iv_back_settings = null;
        target.layout_title_bar = null;
        target.tv_title_settings = null;
        target.ll_settings_item_child = null;
        target.siv_font_size = null;
        target.siv_set_as_default_browser = null;
        target.siv_set_language = null;
        target.siv_privacy_safety = null;
        target.siv_privacy = null;
        target.siv_tab_view = null;
        target.adx_banner = null;
    }
}
