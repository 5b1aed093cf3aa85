/*
 * Binds DownLoadActivity's four view fields to ids in its layout through a ButterKnife finder, and
 * unbind sets them back to null. tv_title_settings is held as a plain View, so its lookup needs no
 * cast. A missing id makes findRequiredView throw while binding.
 */
package com.galdavik.browser.activity.download;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galdavik.browser.widget.CommonTabLayout;
import com.galdavik.browser.widget.valtaria.BHViewPager;

import hot.fiery.browser.R;

public class DownLoadActivity$$ViewBinder<T extends DownLoadActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The tab strip is bound from the id ctl_tab_layout.
        target.vp_download = (BHViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_download, "field 'vp_download'"), R.id.vp_download, "field 'vp_download'");
        target.download_tab_layout = (CommonTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.ctl_tab_layout, "field 'download_tab_layout'"), R.id.ctl_tab_layout, "field 'download_tab_layout'");
        target.tv_title_settings = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title_settings'");
        target.fl_right_area = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_right_area, "field 'fl_right_area'"), R.id.fl_right_area, "field 'fl_right_area'");
    }

    @Override
    public void unbind(T target) {
        target.vp_download = null;
        target.download_tab_layout = null;
        target.tv_title_settings = null;
        target.fl_right_area = null;
    }
}
