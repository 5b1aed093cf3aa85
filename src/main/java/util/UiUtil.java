package util;

import hot.fiery.browser.R;

import java.lang.reflect.Array;

/**
 * The app's emptiness checks and the colour of the bars around the page.
 */
public class UiUtil {

    /**
     * True when the array (of any element type) is null or has no elements.
     */
    public static boolean isEmptyArray(Object array) {
        return array == null || Array.getLength(array) == 0;
    }

    /**
     * True when the collection is null or empty.
     */
    public static boolean isEmpty(java.util.Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The colour of the bars around the page (address bar, status bar): the screen background.
     */
    public static int getBarColor() {
        return ResUtil.getColor(R.color.base_background);
    }

    /**
     * The background of the search box: a rounded field a shade darker than the bars.
     */
    public static android.graphics.drawable.Drawable getSearchBoxBackground() {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setColor(ResUtil.getColor(R.color.input_helper_bg));
        drawable.setCornerRadius(util.DensityUtil.dp2px(8));
        return drawable;
    }
}
