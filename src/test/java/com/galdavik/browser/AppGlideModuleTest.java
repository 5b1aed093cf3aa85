package com.galdavik.browser;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppGlideModuleTest {

    @Test
    public void glideTakesTheAppsCacheSizes() {
        // The manifest names the module; Glide reads it when it is first used.
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        assertEquals((int) Runtime.getRuntime().maxMemory() / 8, glide.getBitmapPool().getMaxSize());
    }
}
