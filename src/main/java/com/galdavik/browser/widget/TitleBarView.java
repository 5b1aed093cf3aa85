/*
 * Builds a bar in code with a 48dp square left button, a title that takes the remaining width and
 * a 48dp square right button. All three send clicks to one handler, which forwards them to the
 * listener. The right button stays hidden until a listener is set, and the left button falls back
 * to the hosting activity's back press when no listener handles it. Colours are applied at
 * construction and again whenever onNightModel is called.
 */
package com.galdavik.browser.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ResUtil;

import hot.fiery.browser.R;

import util.DensityUtil;

/**
 * A screen's title bar: a left button (back by default), the title (android:title in the layout,
 * or setHeaderTitle) and a right confirm button, shown once a click listener is set.
 */
public class TitleBarView extends LinearLayout implements View.OnClickListener {
    public ImageView leftView;
    public TextView titleView;
    public ImageView rightView;
    public OnTitleBarClickListener listener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Keeps the bar at least as tall as its 48dp buttons even when the title text is shorter.
        setMinimumHeight(DensityUtil.dp2px(48));
        leftView = addButton(R.drawable.settings_back_icon);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setOnClickListener(this);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = addButton(R.drawable.settings_ok_icon_b);
        rightView.setVisibility(GONE);
        // Reads android:title from the layout tag; when it is absent getText gives null and the
        // title starts empty until setHeaderTitle sets one.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleView.setText(a.getText(0));
        // The styled-attribute array must be recycled once its value has been read.
        a.recycle();
        onNightModel();
    }

    private ImageView addButton(int drawable) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(drawable);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setOnClickListener(this);
        addView(button, new LayoutParams(DensityUtil.dp2px(48), DensityUtil.dp2px(48)));
        return button;
    }

    /**
     * Setting any listener, even null, makes the confirm button visible, and nothing here hides it
     * again.
     */
    public void setCommonClickListener(OnTitleBarClickListener listener) {
        this.listener = listener;
        rightView.setVisibility(VISIBLE);
    }

    public void setHeaderTitle(int title) {
        titleView.setText(title);
    }

    public void setLeftImage(int drawable) {
        leftView.setImageResource(drawable);
    }

    public void setRightBtnEnable(boolean enable) {
        rightView.setEnabled(enable);
        // A disabled confirm button is drawn at 40% opacity so it reads as inactive.
        rightView.setAlpha(enable ? 1f : 0.4f);
    }

    /** Re-reads the day or night colours. */
    public void onNightModel() {
        setBackgroundColor(ResUtil.getColor(R.color.base_background));
        titleView.setTextColor(ResUtil.getColor(R.color.base_text_color));
    }

    @Override
    public void onClick(View v) {
        // When the context is not an Activity, an unhandled left click does nothing.
        if (v == leftView) {
            // An unhandled left click goes back.
            if ((listener == null || !listener.onLeftClick()) && getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        } else if (listener != null && v == rightView) {
            // Right and title clicks need a listener; without one they are ignored.
            listener.onRightClick();
        } else if (listener != null && v == titleView) {
            listener.onTitleClick();
        }
    }

    /**
     * Receives the bar's clicks; onLeftClick returns true when it handled the click itself.
     */
    public interface OnTitleBarClickListener {
        /**
         * Returning false lets the bar fall back to the activity's back press.
         */
        boolean onLeftClick();

        void onRightClick();

        void onTitleClick();
    }
}
