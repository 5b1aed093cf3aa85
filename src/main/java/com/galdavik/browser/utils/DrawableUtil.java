package com.galdavik.browser.utils;

import android.graphics.drawable.Drawable;

/**
 * Turns a drawable into PNG bytes, the form icons are stored in.
 */
public class DrawableUtil {

    public static byte[] drawableToBytes(Drawable drawable) {
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        return ImageUtil.getBytesFromBitmap(ImageUtil.drawable2Bitmap(drawable, width, height));
    }
}
