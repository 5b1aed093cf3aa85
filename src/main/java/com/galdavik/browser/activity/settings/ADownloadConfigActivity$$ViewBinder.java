/*
 * Connects an ADownloadConfigActivity to its layout. The title text, back image and four settings
 * rows are looked up by id and cast into the activity's fields. Each of the five clickable views
 * gets a listener that forwards the click to target.onClick, which switches on the view id to pick
 * the action. unbind only sets the six fields to null.
 */
package com.galdavik.browser.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdavik.browser.widget.settings.SettingsItemView;

import hot.fiery.browser.R;

public class ADownloadConfigActivity$$ViewBinder<T extends ADownloadConfigActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string is what the finder reports if the id is missing or the view has
        // the wrong type; the title is bound without a listener.
        target.tv_title_settings = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title_settings'"), R.id.tv_title, "field 'tv_title_settings'");
        // One local view is reused for each clickable item: it is looked up once, cast into its
        // field, then given the listener.
        View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back_settings' and method 'onClick'");
        target.iv_back_settings = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back_settings'");
        // ButterKnife's debouncing listener drops clicks that arrive before the main thread has
        // run the re-enable it posts after a click, so a quick double tap on the arrow or a row
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.item_settings_view_download_path, "field 'item_settings_view_download_path' and method 'onClick'");
        target.item_settings_view_download_path = (SettingsItemView) finder.castView(view, R.id.item_settings_view_download_path, "field 'item_settings_view_download_path'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.item_settings_view_download_task_num, "field 'item_settings_view_download_task_num' and method 'onClick'");
        target.item_settings_view_download_task_num = (SettingsItemView) finder.castView(view, R.id.item_settings_view_download_task_num, "field 'item_settings_view_download_task_num'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.item_settings_view_external_download, "field 'item_settings_view_external_download' and method 'onClick'");
        target.item_settings_view_external_download = (SettingsItemView) finder.castView(view, R.id.item_settings_view_external_download, "field 'item_settings_view_external_download'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.item_settings_view_video_sniffer, "field 'item_settings_view_video_sniffer' and method 'onClick'");
        target.item_settings_view_video_sniffer = (SettingsItemView) finder.castView(view, R.id.item_settings_view_video_sniffer, "field 'item_settings_view_video_sniffer'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay attached to the views and
        // still reference the target.
        target.tv_title_settings = null;
        target.iv_back_settings = null;
        target.item_settings_view_download_path = null;
        target.item_settings_view_download_task_num = null;
        target.item_settings_view_external_download = null;
        target.item_settings_view_video_sniffer = null;
    }
}
