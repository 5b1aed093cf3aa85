/*
 * Builds the splash from a launcher intent and checks its logo, then runs the main looper in 100
 * ms steps until the splash starts another activity or 5 s pass. The started intent then brings up
 * the browser, whose home page must be visible.
 */
package com.galdavik.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.galdavik.browser.BrowserTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: the launcher opens the splash, whose timer leads to the browser's home page. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashShowsItsLogoThenOpensTheBrowserAfterThreeSeconds() {
        BrowserTestSupport.prepareHost();
        long started = SystemClock.uptimeMillis();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, splash.iv_logo.getVisibility());
        assertNotNull(splash.iv_logo.getDrawable());

        // peek leaves the intent queued, so getNextStartedActivity below still returns it; the 5 s
        // bound stops the loop if the splash never moves on.
        while (shadowOf(splash).peekNextStartedActivity() == null && SystemClock.uptimeMillis() - started < 5000) {
            BrowserTestSupport.idle(100);
        }
        // At least 3 s must pass, so the timer, not an earlier start, is what opened the browser.
        assertTrue(SystemClock.uptimeMillis() - started >= 3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<BrowserActivity> browser = BrowserTestSupport.startBrowser(next);
        assertTrue(browser.get().homeFragment.isVisible());
        browser.pause().stop().destroy();
    }
}
