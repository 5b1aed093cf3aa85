package com.galdavik.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.galdavik.browser.utils.EventUtil;

import app.prefs.BrowserSettings;

/**
 * Holds the home and web pages. A horizontal swipe that starts at the left edge goes back (4018)
 * and one that starts at the right edge goes forward (4019), when the page can go that way and
 * the "slide" setting is on.
 */
public class SlideLayout extends FrameLayout {

    public boolean canGoBack = false;
    public boolean canGoForward = false;
    public boolean gestureEnable = true;
    public float downX = -1;
    public float downY;
    public final int edgeWidth;
    public final int touchSlop;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgeWidth = (int) (24 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    public void setCanGoForward(boolean canGoForward) {
        this.canGoForward = canGoForward;
    }

    public boolean isCanGoBack() {
        return canGoBack;
    }

    public boolean isCanGoForward() {
        return canGoForward;
    }

    public void setGestureEnable(boolean gestureEnable) {
        this.gestureEnable = gestureEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!gestureEnable || !isEnabled() || !BrowserSettings.isSlideEnable()) {
            downX = -1;
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean fromLeft = ev.getX() <= edgeWidth && canGoBack;
                boolean fromRight = ev.getX() >= getWidth() - edgeWidth && canGoForward;
                downX = fromLeft || fromRight ? ev.getX() : -1;
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The swipe is taken from the page once it is clearly sideways.
                if (downX >= 0 && Math.abs(ev.getX() - downX) > touchSlop
                        && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return true;
                }
                break;
            default:
                downX = -1;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (downX < 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // A quarter of the width is far enough to count.
            if (dx > getWidth() / 4f && canGoBack) {
                EventUtil.post(4018);
            } else if (-dx > getWidth() / 4f && canGoForward) {
                EventUtil.post(4019);
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            downX = -1;
        }
        return true;
    }
}
