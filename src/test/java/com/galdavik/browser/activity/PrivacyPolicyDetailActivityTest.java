/*
 * Follows the About screen's privacy row to the policy screen and checks that its web view loaded
 * the bundled policy asset and that the asset holds the policy text. It then fires the
 * pull-to-refresh listener and expects the same asset to be loaded again.
 */
package com.galdavik.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.activity.settings.AAboutActivity;
import com.galdavik.browser.activity.settings.SettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDetailActivityTest {
    private static final String PAGE = "file:///android_asset/privacy/privacy.html";

    @Test
    public void aboutsPrivacyRowOpensThePolicyAssetWhichReloadsOnPull() throws Exception {
        BrowserTestSupport.prepareHost();
        AAboutActivity about = SettingsTest.open(AAboutActivity.class, null);
        SettingsTest.click(about.agreeLayout);
        PrivacyPolicyDetailActivity activity = SettingsTest.follow(about, PrivacyPolicyDetailActivity.class);
        assertEquals(PAGE, shadowOf(activity.wv_web).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("privacy/privacy.html")) {
            // The \A delimiter makes the scanner return the whole asset as one token.
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("Privacy Policy"));
        }

        // Pull to refresh: the layout hands the gesture to its refresh listener.
        activity.wv_web.loadUrl("about:blank");
        // Reads the layout's private listener field by reflection, so the refresh can run without
        // a drag gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swiperefreshLayout)).onRefresh();
        assertEquals(PAGE, shadowOf(activity.wv_web).getLastLoadedUrl());
    }
}
