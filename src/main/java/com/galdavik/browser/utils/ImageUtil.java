package com.galdavik.browser.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.AppContext;
import util.Logger;
import android.widget.ImageView;

/**
 * Bitmap helpers: drawing a drawable into a bitmap, PNG bytes of a bitmap, decoding an asset
 * image, and loading bytes or URLs into image views (through Glide).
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
        if (bitmap == null) {
            return null;
        }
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

    /**
     * Shows the encoded image bytes (PNG, JPEG, WebP) in the view; bytes that do not decode leave
     * it empty.
     */
    public static void loadBytes(ImageView imageView, byte[] bytes) {
        Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Loads the image bytes through Glide with a placeholder, cropped to a circle when asked.
     */
    public static void loadBytes(ImageView imageView, byte[] bytes, int placeholder, boolean circle) {
        RequestBuilder<Drawable> request =
                Glide.with(imageView).load(bytes).placeholder(placeholder);
        (circle ? request.circleCrop() : request).into(imageView);
    }

    /**
     * Loads the image at the URL through Glide with a placeholder (also shown on failure), cropped
     * to a circle when asked.
     */
    public static void loadUrl(ImageView imageView, String url, int placeholder, boolean circle) {
        RequestBuilder<Drawable> request =
                Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder);
        (circle ? request.circleCrop() : request).into(imageView);
    }

    /**
     * Same as {@link #loadUrl(ImageView, String, int, boolean)}, telling the listener when the
     * image is ready or has failed.
     */
    public static void loadUrl(ImageView imageView, String url, int placeholder, boolean circle, RequestListener listener) {
        RequestBuilder<Drawable> request =
                Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).listener(listener);
        (circle ? request.circleCrop() : request).into(imageView);
    }

    /** Loads an animated GIF from the URI through Glide, telling the listener when it is ready. */
    public static void loadUriAsGif(ImageView imageView, String uri, int placeholder, boolean circle, RequestListener listener) {
        RequestBuilder<GifDrawable> request =
                Glide.with(imageView).asGif().load(uri).placeholder(placeholder).error(placeholder).listener(listener);
        (circle ? request.circleCrop() : request).into(imageView);
    }

    /** Shows a drawable resource through Glide, replacing any load still going on for the view. */
    public static void loadResource(ImageView imageView, int resId) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    /**
     * Loads the image at the URL through Glide with rounded corners of the given radius in pixels,
     * over a placeholder colour.
     */
    public static void loadUrlByRadius(ImageView imageView, String url, int placeholderColor, int radius) {
        Glide.with(imageView).load(url).placeholder(placeholderColor)
                .transform(new RoundedCorners(Math.max(radius, 1)))
                .into(imageView);
    }

    /**
     * Loads a shortcut's icon from its URL through Glide, telling the listener when it is ready.
     */
    public static void loadShortCutIcon(ImageView imageView, String url,
                                        RequestListener<Drawable> listener) {
        Glide.with(imageView).load(url).listener(listener).into(imageView);
    }
}
