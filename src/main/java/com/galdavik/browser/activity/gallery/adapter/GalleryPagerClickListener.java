/*
 * Passes a tap on a gallery page to the adapter's clickListener, which is read at click time, so
 * replacing that listener later takes effect.
 */
package com.galdavik.browser.activity.gallery.adapter;

import android.view.View;

public class GalleryPagerClickListener implements View.OnClickListener {
    public final GalleryPagerAdapter adapter;

    public GalleryPagerClickListener(GalleryPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.clickListener.onGalleryClick(v);
    }
}
