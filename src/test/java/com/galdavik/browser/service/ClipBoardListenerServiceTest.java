/*
 * Checks the copy-a-link flow while the app is in the background. Copying a URL to the clipboard
 * makes the app start ClipBoardListenerService with the link in the "clipboard_url" extra. The
 * service adds a popup window showing that URL. Tapping the popup opens BrowserActivity on the
 * link, removes the popup and leaves canShowPopup set.
 */
package com.galdavik.browser.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.activity.PrivacyPolicyDetailActivity;
import com.galdavik.browser.base.XBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import hot.fiery.browser.R;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClipBoardListenerServiceTest {
    @Test
    public void linkCopiedInTheBackgroundIsOfferedAndOpensInTheBrowser() {
        BrowserTestSupport.prepareHost();
        // As in a fresh process: the screens other tests left started are not this app run's.
        XBaseActivity.foregroundActivityCount = 0;
        Application app = RuntimeEnvironment.getApplication();
        // The user leaves the app, then copies a link elsewhere.
        Robolectric.buildActivity(PrivacyPolicyDetailActivity.class).setup().pause().stop();
        String url = "https://example.com/news";
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", url));

        // Robolectric records service starts without running them, so the test reads the recorded
        // intent and builds the service from it.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(url, start.getStringExtra("clipboard_url"));
        // Creates the service, then delivers the intent with flags 0 and start id 1, as the system
        // would on first start.
        ClipBoardListenerService service = Robolectric.buildService(ClipBoardListenerService.class, start).create().startCommand(0, 1).get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
        List<View> shown = windows.getViews();
        // The popup is taken as the last view added through the service's window manager.
        View popup = shown.get(shown.size() - 1);
        assertEquals(url, ((TextView) popup.findViewById(R.id.tv_notification_url)).getText().toString());

        popup.performClick();
        Intent open = shadowOf(service).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(url, open.getDataString());
        // After the tap, the popup view is no longer among the window manager's views.
        assertFalse(windows.getViews().contains(popup));
        assertTrue(service.canShowPopup);
    }
}
