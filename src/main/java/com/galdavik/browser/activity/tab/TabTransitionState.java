/*
 * Holds the state that the tab panel's show and hide listeners share: whether an animation is
 * running, which one ended last, the callback, the content view, and sizes that updateSize
 * measures from it.
 */
package com.galdavik.browser.activity.tab;

import android.content.res.Configuration;
import android.view.View;

import util.DensityUtil;

public class TabTransitionState {

    public static final float SIX_DP = DensityUtil.dpToPx(6f);

    public float longSide;
    public float shortSide = 0f;

    public int halfLongSide;
    public int halfShortSide = 0;
    public float halfLongRatio = 0f;
    public float halfShortRatio = 0f;

    public boolean idle = true;

    // 1 once the show animation has ended, 2 once the hide animation has ended
    public int phase = 2;

    public TabPanelCallback callback = null;

    public View contentView;

    public void updateSize(int orientation) {
        float width, height;
        if (contentView != null) {
            width = contentView.getWidth();
            height = contentView.getHeight();
        }else{
            width=DensityUtil.getScreenWidth();
            height=DensityUtil.getScreenHeight();
        }
        // Sides are swapped when they disagree with the orientation; in portrait, a 1920x1080 view
        // becomes width 1080 and height 1920.
        if(orientation == Configuration.ORIENTATION_PORTRAIT && width >  height
                || orientation == Configuration.ORIENTATION_LANDSCAPE && height >  width){
            float tmp = width;
            width = height;
            height = tmp;
        }

        longSide = width;
        shortSide = height;

        halfLongSide = (int) (width * 0.5f);
        halfShortSide = (int) (height * 0.5f);

        // Even sides give a ratio of 0.5, while 1081 px halves to 540 for a ratio of about 0.4995;
        // a side of 0 gives NaN.
        halfLongRatio = (float) halfLongSide / width;
        halfShortRatio = (float) halfShortSide / height;
    }

    public interface TabPanelCallback{
    }

}
