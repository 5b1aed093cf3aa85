/*
 * Drives BrowserActivity through a launch, page loads and tab changes, a full destroy, then a
 * second start, and checks the restored tabs. Page loads are faked on the Robolectric WebView
 * shadow, and TabManager.instance is cleared before each start so getInstance builds the tab list
 * for the new activity.
 */
package app.tab;

import static com.galdavik.browser.BrowserTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.utils.EventUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** With "restore last pages" on (the default), the tabs of one run come back in the next. */
@RunWith(RobolectricTestRunner.class)
public class TabRestoreTest {
    static final String START = "file:///android_asset/start.html";
    static final String PAGE = "http://localhost:8/saved.html";
    private ActivityController<BrowserActivity> controller;

    @After
    public void release() {
        controller.pause().stop().destroy();
        TabManager.instance = null;
    }

    /**
     * Fakes a finished load: puts the URL in the shadow's history, reports it to the view's
     * WebViewClient as visited and finished, then runs the looper for 1.2 s so the app's handlers
     * act on it.
     */
    private static void loaded(WebView view, String url) {
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).getWebViewClient().doUpdateVisitedHistory(view, url, false);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        idle(1200);
    }

    private static WebView view(TabManager tabs) {
        // The current tab's webHistory holds its views; its current entry is the WebView to drive.
        return (WebView) tabs.getCurrentWebView().webHistory.getCurrent();
    }

    @Test
    public void tabsComeBackAfterRestart() {
        TabManager.instance = null;
        controller = BrowserTestSupport.startFromLauncher();
        TabManager tabs = TabManager.getInstance(controller.get());
        loaded(view(tabs), START);
        // Posts event 4003 carrying PAGE, then fakes that page finishing in the current view.
        EventUtil.post(4003, PAGE);
        idle(300);
        loaded(view(tabs), PAGE);
        // A second tab opens on START, and switching back to index 0 makes the first tab current
        // before shutdown.
        tabs.insertTab(START);
        tabs.switchTo(0);
        controller.pause().stop().destroy();

        TabManager.instance = null;
        // The second start goes straight to BrowserActivity, without the splash or prepareHost.
        controller = BrowserTestSupport.startBrowser(new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class));
        tabs = TabManager.getInstance(controller.get());
        assertEquals(2, tabs.size());
        // Two tabs, with the first current and showing PAGE, the last page it loaded.
        assertEquals(0, tabs.currentIndex);
        assertEquals(PAGE, tabs.getCurrentWebView().getUrl());
    }

    @Test
    public void tabAddedAfterRestoreKeepsLaterTabsHistory() {
        TabManager.instance = null;
        controller = BrowserTestSupport.startFromLauncher();
        TabManager tabs = TabManager.getInstance(controller.get());
        loaded(view(tabs), START);
        // Here the second tab is the one that moves on to PAGE, while the first stays on START.
        tabs.insertTab(START);
        loaded(view(tabs), START);
        EventUtil.post(4003, PAGE);
        idle(300);
        loaded(view(tabs), PAGE);
        tabs.switchTo(0);
        controller.pause().stop().destroy();

        TabManager.instance = null;
        controller = BrowserTestSupport.startBrowser(new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class));
        tabs = TabManager.getInstance(controller.get());
        // Restored tabs are 0 (START) and 1 (PAGE). The new tab is expected at index 1, pushing
        // the PAGE tab to index 2, whose view must still show PAGE.
        tabs.addTab("http://localhost:8/new.html");
        tabs.switchTo(2);
        assertEquals(PAGE, tabs.getCurrentWebView().getUrl());
    }
}
