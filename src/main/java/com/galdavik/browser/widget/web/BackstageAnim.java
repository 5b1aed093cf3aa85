/*
 * Flies a small grey square from a given window position to the centre of a target view, then
 * removes it and posts app event 5023. startAnim adds the square to the activity's decor view and
 * moves it with a ValueAnimator. BezierEvaluator bends that movement into a quadratic curve, and a
 * separate alpha animator fades the square over the same duration.
 */
package com.galdavik.browser.widget.web;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.galdavik.browser.utils.EventUtil;
import util.ResUtil;

import hot.fiery.browser.R;

public class BackstageAnim {

    public static void startAnim(Activity activity, int[] location, View endView) {
        final int[] endLocation = new int[2];
        endView.getLocationInWindow(endLocation);
        // Shift from the end view's top-left to its centre; because setX/setY place the square's
        // top-left corner, that corner is what lands on the centre.
        endLocation[0] += endView.getWidth() / 2;
        endLocation[1] += endView.getHeight() / 2;
        final TextView label = new TextView(activity);
        int drawSize = ResUtil.getDimensionPixelOffset(R.dimen.dp_12);
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(drawSize, drawSize);
        label.setLayoutParams(params);
        label.setBackgroundColor(ResUtil.getColor(R.color.base_text_grey_color));
        // The decor view spans the whole window, so window coordinates from getLocationInWindow
        // can be applied to the square directly.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(label);
        label.setX(location[0]);
        label.setY(location[1]);
        final Point startP = new Point(location[0], location[1]);
        final Point endP = new Point(endLocation[0], endLocation[1]);
        // The control point sits halfway across at the starting height, so the path leaves level
        // and curves toward the target.
        Point controlP = new Point((startP.x + endP.x) / 2, startP.y);
        ValueAnimator anim = ValueAnimator.ofObject(new BezierEvaluator(controlP), startP, endP);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                label.setX(point.x);
                label.setY(point.y);
            }
        });
        // The duration starts at 500 ms, drops to 400 for a horizontal distance of 500 px or less,
        // and is forced to 600 for a vertical distance over 1000 px. For example, dx 300 and dy
        // 1200 give 400 and then 600, while dx 800 and dy 200 stay at 500.
        int DX = Math.abs(endLocation[0] - location[0]);
        int TIME = 500;
        if (DX <= 500) {
            TIME = 400;
        }
        int DY = Math.abs(endLocation[1] - location[1]);
        if (DY > 1000) {
            TIME = 600;
        }
        anim.setDuration(TIME);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup parent = (ViewGroup) label.getParent();
                // The square is removed and the event posted only while it is still attached to a
                // parent.
                if (parent != null) {
                    parent.removeView(label);
                    EventUtil.post(5023);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        anim.start();
        // The fade shares TIME with the movement, so the square becomes fully transparent just as
        // it arrives.
        ObjectAnimator midObj = ObjectAnimator.ofFloat(label, "alpha", 1.0f, 0.0f);
        midObj.setDuration(TIME);
        midObj.start();
    }

    /**
     * Lets ValueAnimator interpolate Point values along a quadratic curve through a fixed control
     * point.
     */
    public static class BezierEvaluator implements TypeEvaluator<Point> {

        public Point controlPoint;

        public BezierEvaluator(Point controlPoint) {
            this.controlPoint = controlPoint;
        }

        @Override
        public Point evaluate(float t, Point startValue,
                              Point endValue) {
            // B(t) = (1-t)²·start + 2t(1-t)·control + t²·end, truncated to int. For example, start
            // (0,0), control (100,0), end (200,400) at t = 0.5 gives x = 0 + 50 + 50 = 100 and y =
            // 0 + 0 + 100 = 100. The interpolator has already reshaped t before it arrives here.
            int x = (int) ((1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t) * controlPoint.x + t * t * endValue.x);
            int y = (int) ((1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * controlPoint.y + t * t * endValue.y);
            return new Point(x, y);
        }
    }
}
