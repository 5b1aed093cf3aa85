/*
 * Clickable text span that paints its text underlined in a given color and passes clicks on to its
 * own listener interface.
 */
package com.galdavik.browser.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;

import util.ResUtil;

import hot.fiery.browser.R;

public class ClickColorSpan extends ClickableSpan {
    public OnClickListener listener;

    @ColorInt
    public int color = ResUtil.getColor(R.color.base_theme_color);

    public ClickColorSpan(@ColorInt int color, OnClickListener listener) {
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // A null listener leaves the click without effect.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
    }

    public interface OnClickListener {
        void onClick(View v);
    }
}
