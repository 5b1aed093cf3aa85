/*
 * Draws one moving dot over its own area. startPointAnim runs a half-second animation whose
 * updates move the dot and redraw, onDraw paints it, and the end listener hides it and calls the
 * registered callback. The position lives in dotX and dotY, and a negative dotX means no dot.
 */
package com.galdavik.browser.widget.download;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import util.ResUtil;

import hot.fiery.browser.R;

/**
 * A full-screen overlay that, when a download starts, flies a dot from a point on the page down to
 * the menu button at the bottom right, where the downloads are, and then reports the end.
 */
public class DownloadAnimView extends View {

    public OnDownLoadAnimEnd onDownLoadAnimEnd;
    public float dotX = -1;
    public float dotY = -1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DownloadAnimView(Context context) {
        this(context, null);
    }

    public DownloadAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ResUtil.getColor(R.color.base_theme_color));
    }

    public void setOnDownLoadAnimEnd(OnDownLoadAnimEnd onDownLoadAnimEnd) {
        this.onDownLoadAnimEnd = onDownLoadAnimEnd;
    }

    public void startPointAnim(final int x, final int y) {
        // The target is read when the call is made, so the view must already be laid out; at zero
        // size the dot would fly to the top-left corner.
        final float endX = getWidth() * 0.9f;
        final float endY = getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The accelerating interpolator makes t grow slowly, then fast, so the dot speeds
                // up. Each coordinate is a straight blend: on a 1000x2000 view from (200, 500), t
                // = 0.5 places it at (550, 1250).
                float t = (float) animation.getAnimatedValue();
                dotX = x + (endX - x) * t;
                dotY = y + (endY - y) * t;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting dotX to -1 makes onDraw skip the circle.
                dotX = -1;
                invalidate();
                if (onDownLoadAnimEnd != null) {
                    onDownLoadAnimEnd.onEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotX >= 0) {
            // The dot's radius is 8dp converted to pixels.
            canvas.drawCircle(dotX, dotY, 8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    /** Told when the dot has arrived. */
    public interface OnDownLoadAnimEnd {
        void onEnd();
    }
}
