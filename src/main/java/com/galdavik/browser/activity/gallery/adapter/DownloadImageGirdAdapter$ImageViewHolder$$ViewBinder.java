/*
 * Fills a download grid holder's image and checkbox fields by looking up their resource ids in the
 * item view through ButterKnife's finder, and nulls both fields again on unbind.
 */
package com.galdavik.browser.activity.gallery.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import hot.fiery.browser.R;

public class DownloadImageGirdAdapter$ImageViewHolder$$ViewBinder<T extends DownloadImageGirdAdapter.ImageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is absent from the item layout; the quoted field
        // description only labels that error.
        target.mImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_download_list_image_item, "field 'mImageView'"), R.id.iv_download_list_image_item, "field 'mImageView'");
        target.mCheckbox = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_download_list_image_checkbox, "field 'mCheckbox'"), R.id.iv_download_list_image_checkbox, "field 'mCheckbox'");
    }

    @Override
    public void unbind(T target) {
        target.mImageView = null;
        target.mCheckbox = null;
    }
}
