/*
 * Sets Glide's global options once when Glide builds itself: a memory cache and a bitmap pool each
 * sized to one eighth of the VM's maximum heap, ARGB_8888 as the default decode format for both
 * static images and GIFs, and a 100 MiB disk cache. The disk cache lives in a "glide_cache" folder
 * under the app's external files directory, or under AppState.getFilesDir() when that is
 * unavailable. registerComponents adds nothing to the registry. An exception at any step is
 * printed, and the steps after it are skipped.
 */
package com.galdavik.browser;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.Downsampler;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import util.AppState;

import app.AppContext;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.module.GlideModule;

import com.bumptech.glide.request.RequestOptions;

public class AppGlideModule implements GlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        try {
            /**
             * 图片缓存大小
             */
            int memoryCacheSizeBytes = (int) Runtime.getRuntime().maxMemory() / 8;
            // The memory cache and the bitmap pool share one figure, so together they can hold up
            // to a quarter of the maximum heap. For example, a 256 MiB maxMemory gives 32 MiB
            // each.
            builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
            builder.setBitmapPool(new LruBitmapPool(memoryCacheSizeBytes));

            /**
             * 图片质量，面对对图片要求很高的可以使用RGB_8888，但是内存也会增大一倍大小
             */
            DecodeFormat bitmapFormat = DecodeFormat.PREFER_ARGB_8888;
            RequestOptions requestOptions = new RequestOptions();
            RequestOptions requestOptions1 = new RequestOptions();
            Objects.requireNonNull(bitmapFormat, "Argument must not be null");
            // Static images and GIFs decode with the same format, set as the builder's
            // default options.
            builder.setDefaultRequestOptions(requestOptions.apply(requestOptions1
                    .set(Downsampler.DECODE_FORMAT, bitmapFormat)
                    .set(GifOptions.DECODE_FORMAT, bitmapFormat)
            ));

            // getExternalFilesDir returns null when shared storage is not available, so the
            // internal files directory is used instead.
            File externalFilesDir = AppContext.getInstance().context.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                externalFilesDir = AppState.getFilesDir();
            }
            // 1024 * 1024 * 100 = 104,857,600 bytes.
            builder.setDiskCache(new DiskLruCacheFactory(externalFilesDir.getPath(),
                    "glide_cache", 1024 * 1024 * 100));

        } catch (Exception e) {
            // Any setting after the failing step is never applied, so Glide keeps its own default
            // for it.
            e.printStackTrace();
        }
    }
}
