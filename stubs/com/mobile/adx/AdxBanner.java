// Stand-in for the house-ad library's banner (house ads are not rebuilt).
package com.mobile.adx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import adx.AdItem;

/**
 * A banner promoting other apps. Its list starts empty, so it stays hidden; a caller may fill
 * adList, and a tap on the shown entry opens that app's store page.
 */
public class AdxBanner extends FrameLayout implements View.OnClickListener {
    public List<AdItem> adList = new ArrayList<>();
    public AdItem currentAd;
    public TextView titleView;
    public TextView descView;
    public ImageView iconView;
    public View clickView;

    public AdxBanner(Context context) {
        this(context, null);
    }

    public AdxBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        descView = new TextView(context);
        row.addView(iconView);
        row.addView(titleView);
        row.addView(descView);
        addView(row);
        clickView = row;
    }

    @Override
    public void onClick(View v) {
        if (currentAd != null) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + currentAd.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
