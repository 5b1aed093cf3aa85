package com.google.android.gms.internal.consent_sdk;

import util.ResUtil;

import hot.fiery.browser.R;

import java.lang.reflect.Array;

/**
 * The app's emptiness checks and the colour of the bars around the page.
 */
public class l_2 {

    /**
     * True when the array (of any element type) is null or has no elements.
     */
    public static boolean c(Object array) {
        return array == null || Array.getLength(array) == 0;
    }

    /**
     * True when the collection is null or empty.
     */
    public static boolean d(java.util.Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The colour of the bars around the page (address bar, status bar): the screen background.
     */
    public static int a() {
        return ResUtil.getColor(R.color.base_background);
    }

    /**
     * The background of the search box: a rounded field a shade darker than the bars.
     */
    public static android.graphics.drawable.Drawable b() {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setColor(ResUtil.getColor(R.color.input_helper_bg));
        drawable.setCornerRadius(util.DensityUtil.dp2px(8));
        return drawable;
    }
}
