package com.galdavik.browser.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.AppContext;
import util.Logger;

/**
 * Bitmap helpers: drawing a drawable into a bitmap, PNG bytes of a bitmap, and decoding an asset
 * image.
 */
public class ImageUtil {

    public static Bitmap drawable2Bitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The decoded image at the asset path, or null when it cannot be read.
     */
    public static Bitmap getImageFromAssetsFile(String path) {
        try (InputStream in = AppContext.getInstance().context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
