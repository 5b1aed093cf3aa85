/*
 * Shows load progress as an inner container whose width is a percentage of this view's width, with
 * a highlight view sweeping across it in an endless linear animation while progress is above zero.
 * setProgress stores the value and resizes at once when the view already has a width. When width
 * is still zero, the pre-draw listener registered on attach applies the stored value once before
 * drawing, then unregisters itself. Reaching 100 schedules a reset to 0 that also stops and hides
 * the highlight.
 */
package com.galdavik.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import hot.fiery.browser.R;

public class WebViewProgressBar extends FrameLayout implements ViewTreeObserver.OnPreDrawListener {

    public FrameLayout progressContainer;

    public View progressHighlight;

    public Animation highlightAnimation;

    public int progress = 0;

    public WebViewProgressBar(Context context) {
        this(context, null);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fixes the layout direction to left-to-right whatever the locale, so start-aligned
        // children are laid out from the left edge.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        final View contentView = LayoutInflater.from(context).inflate(R.layout.webview_progress_bar, this, true);
        progressContainer = (FrameLayout) contentView.findViewById(R.id.fl_progress);
        progressHighlight = contentView.findViewById(R.id.v_progress_highlight);

        // Moves the highlight only horizontally, from 2.5 of its own widths left of its position
        // to one width right; a 40px highlight runs from -100px to +40px in 1500 ms, then restarts
        // forever.
        highlightAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -2.5f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        highlightAnimation.setInterpolator(new LinearInterpolator());
        highlightAnimation.setDuration(1500);
        highlightAnimation.setRepeatMode(Animation.RESTART);
        highlightAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach so the first draw can size the container for progress that was set
        // while the width was still 0.
        this.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        this.getViewTreeObserver().removeOnPreDrawListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onPreDraw() {
        // Progress 0 leaves the width alone; otherwise a 1080px bar at 45 gives 1080*45/100 =
        // 486px.
        if (progress > 0) {
            ViewGroup.LayoutParams backgroundParams = progressContainer.getLayoutParams();
            backgroundParams.width = (getWidth() * progress / 100);
            progressContainer.requestLayout();
        }
        // One-shot: removing itself stops later frames from recomputing, and returning true lets
        // this draw go ahead.
        this.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }


    public void setProgress(final int newProgress) {
        // Returning early on an equal value also keeps repeated calls with 100 from scheduling
        // more resets.
        if (progress == newProgress) {
            return;
        }
        // After 100 ms the recursive setProgress(0) sets the width to 0, and hiding the highlight
        // lets the next positive value restart the sweep.
        if (newProgress == 100) {
            postDelayed(new Runnable() {
                @Override public void run() {
                    setProgress(0);
                    progressHighlight.clearAnimation();
                    progressHighlight.setVisibility(GONE);
                }
            }, 100);
        }
        progress = newProgress;
        // Without a width only the stored value changes and onPreDraw applies it; multiplying
        // before dividing keeps integer math from truncating the percent to 0.
        if (getWidth() > 0) {
            ViewGroup.LayoutParams backgroundParams = progressContainer.getLayoutParams();
            backgroundParams.width = (getWidth() * newProgress / 100);
            progressContainer.requestLayout();
        }
        // Starts the sweep only when the highlight is not yet visible, so steady updates don't
        // restart it.
        if (newProgress > 0 && progressHighlight.getVisibility() != VISIBLE) {
            progressHighlight.setVisibility(VISIBLE);
            progressHighlight.startAnimation(highlightAnimation);
        }
    }
}
