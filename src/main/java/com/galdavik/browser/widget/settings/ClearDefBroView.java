package com.galdavik.browser.widget.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavik.browser.utils.DefaultBrowserSetUtil;

import hot.fiery.browser.R;

import util.DensityUtil;

/**
 * Shown once a default browser is set: that browser's icon and name, and a button that opens its
 * app details, where its default can be cleared.
 */
public class ClearDefBroView extends LinearLayout {

    public ImageView iconView;
    public TextView labelView;
    public TextView clearView;

    public ClearDefBroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(DensityUtil.dpToPx(48), DensityUtil.dpToPx(48)));
        labelView = new TextView(context);
        addView(labelView);
        clearView = new TextView(context);
        clearView.setText(R.string.settings_clear_default_browser);
        clearView.setPadding(0, DensityUtil.dpToPx(16), 0, DensityUtil.dpToPx(16));
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultBrowserSetUtil.clearDefaultBrowser(getContext());
            }
        });
        addView(clearView);
    }

    /**
     * Shows the browser given as {icon Drawable, label String}.
     */
    public void dataChanged(Object[] info) {
        iconView.setImageDrawable((Drawable) info[0]);
        labelView.setText((String) info[1]);
    }
}
