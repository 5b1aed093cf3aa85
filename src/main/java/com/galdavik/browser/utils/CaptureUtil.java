package com.galdavik.browser.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import util.Logger;

/**
 * Screenshots of a view: draws the view into a bitmap of its size. A view that is not laid out
 * yet, or a bitmap that cannot be made, gives null.
 */
public class CaptureUtil {

    public static Bitmap createBitmapFromView(View view) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        } catch (Exception | OutOfMemoryError e) {
            Logger.e(e);
            return null;
        }
    }
}
