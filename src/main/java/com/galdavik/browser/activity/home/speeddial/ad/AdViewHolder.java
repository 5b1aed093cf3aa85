/*
 * Holds one ad slot row in a RecyclerView: it looks up the ad container view once and keeps a load
 * timestamp that starts at zero.
 */
package com.galdavik.browser.activity.home.speeddial.ad;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.ads.AdRootView;

import hot.fiery.browser.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public AdRootView adContainer;
    public long loadedAt = 0;

    public AdViewHolder(View v) {
        super(v);
        adContainer = v.findViewById(R.id.fl_ad_container);
    }
}
