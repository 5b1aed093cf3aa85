/*
 * Root layout that can be told to take every touch event away from its children, with the setting
 * lapsing after about a second.
 */
package com.galdavik.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import util.Logger;

public class BrowserRootLayoutView extends RelativeLayout{

    public BrowserRootLayoutView(Context context) {
        super(context);
    }

    public BrowserRootLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserRootLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean intercepting = false;
    public long lastInterceptTime = 0L;

    public boolean isInterceptTouch(){
        return intercepting;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(intercepting){
            // A set flag lapses once more than 1000 ms have passed since setInterceptTouch: set at
            // time t, a touch at t+1200 clears it and goes to normal dispatch. The absolute value
            // means a backward clock jump of over a second also clears it.
            if(Math.abs(System.currentTimeMillis()-lastInterceptTime)>1000){
                Logger.info("BrowserRootLayoutView self set as false");
                intercepting = false;
            }
        }
        if(intercepting){
            Logger.info("BrowserRootLayoutView intercept touch is false");
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setInterceptTouch(boolean set){
        intercepting = set;
        lastInterceptTime = System.currentTimeMillis();
    }
}
