/*
 * Runs the browser activity under Robolectric to check page loading and navigation in the current
 * tab. Posting event 4003 with a URL makes the tab load it and puts the web fragment over the home
 * fragment. Client callbacks fired by hand on the shadow web view then drive the loading cover,
 * the progress bar, the title and the stop/refresh word. The bottom bar and the back key move
 * through the tab's history. Each test gets a fresh activity whose start page is already reported
 * as loaded, and the TabManager singleton is cleared before launch and after teardown.
 */
package com.galdavik.browser.activity.web;

import static com.galdavik.browser.BrowserTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.webcore.MixedWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.tab.TabManager;
import hot.fiery.browser.R;

/** Opening a page, its callbacks, and back, forward and home from the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * The URL the tab reports once setup ends; the home button is expected to bring the tab back
     * to it.
     */
    static final String START = "file:///android_asset/start.html";
    private ActivityController<BrowserActivity> controller;
    private BrowserActivity activity;

    @Before
    public void start() {
        // Clearing the static instance before launch keeps the tabs used here from being those of
        // an earlier test's activity.
        TabManager.instance = null;
        controller = BrowserTestSupport.startFromLauncher();
        activity = controller.get();
        // The start page has loaded in the tab's first view: the tab can load pages now.
        loaded(START);
    }

    @After
    public void release() {
        // Takes the activity through pause, stop and destroy in that order before the singleton is
        // cleared again.
        controller.pause().stop().destroy();
        TabManager.instance = null;
    }

    /**
     * Looked up on each call, so it follows whatever tab is current at that moment.
     */
    private MixedWebView tab() {
        return TabManager.getInstance(activity).getCurrentWebView();
    }

    private WebView view() {
        // The view the tab's webHistory holds as current, cast to WebView so its Robolectric
        // shadow can be read and its clients reached.
        return (WebView) tab().webHistory.getCurrent();
    }

    private void open(String url) {
        // The 300 ms idle lets the posted event and the load it causes run on the main looper
        // before any assertion reads the result.
        EventUtil.post(4003, url);
        idle(300);
    }

    /** What the web view reports once the page is in: its history entry, then the page end. */
    private void loaded(String url) {
        WebView view = view();
        // The entry is pushed into the shadow's history before the callbacks fire, so the view
        // already reports the URL when the browser handles them.
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).getWebViewClient().doUpdateVisitedHistory(view, url, false);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        // The long idle lets delayed work queued by onPageFinished finish; the first test waits
        // 1000 ms before it sees the cover gone.
        idle(1200);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(300);
    }

    @Test
    public void urlLoadsInCurrentTabOverHomeAndFollowsPageCallbacks() {
        // Nothing is fetched: the shadow web view only records the requested URL, which
        // getLastLoadedUrl returns.
        String url = "http://localhost:8/page.html";
        open(url);
        WebView page = view();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertFalse(activity.webFragment.isHidden());
        assertTrue(activity.homeFragment.isHidden());

        // onPageStarted without onPageFinished leaves the page loading, so the cover and progress
        // bar are expected to be showing.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Loopback page");
        WebFragment web = activity.webFragment;
        assertEquals(View.VISIBLE, web.web_loading_view.getVisibility());
        assertTrue(web.pb_progress.progress > 0);
        // The bar must mirror the tab's own progress value, not merely be non-zero.
        assertEquals(tab().progress, web.pb_progress.progress);
        assertEquals("Loopback page", web.address_bar.tv_web_title.getText().toString());

        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        idle(1000);
        assertEquals(View.GONE, web.web_loading_view.getVisibility());
    }

    @Test
    public void atNightTheLoadingCoverIsDark() {
        // Event 5018 is posted and allowed to settle before the page opens, so the cover is styled
        // from the start.
        EventUtil.post(5018);
        idle(300);
        String url = "http://localhost:8/night.html";
        open(url);
        shadowOf(view()).getWebViewClient().onPageStarted(view(), url, null);
        View cover = activity.webFragment.web_loading_view;
        assertEquals(View.VISIBLE, cover.getVisibility());
        // The cast fails unless the cover's background is a plain ColorDrawable.
        assertEquals(0xFF1E1E1E, ((ColorDrawable) cover.getBackground()).getColor());
        // Finishes the load so no page is left mid-load at teardown.
        loaded(url);
    }

    @Test
    public void addressBarButtonWordFollowsStopAndRefresh() {
        String url = "http://localhost:8/page.html";
        open(url);
        WebView page = view();
        View button = activity.findViewById(R.id.web_close_or_refresh);
        TextView word = activity.findViewById(R.id.web_close_or_refresh_word);
        // The history entry is pushed, but onPageFinished is held back so the page still counts as
        // loading when the word is first read.
        shadowOf(page).pushEntryToHistory(url);
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        assertEquals("Stop", word.getText().toString());
        // Each tap flips the word: Stop, then Refresh after stopping, then Stop again after
        // reloading.
        button.performClick();
        assertEquals("Refresh", word.getText().toString());
        button.performClick();
        assertEquals("Stop", word.getText().toString());
        // Only full progress followed by onPageFinished turns the word back to Refresh.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        idle(300);
        assertEquals("Refresh", word.getText().toString());
    }

    @Test
    public void bottomBarGoesBackForwardAndHome() {
        // Two completed loads leave history as start, a, b, so back lands on a and forward on b.
        open("http://localhost:8/a.html");
        loaded("http://localhost:8/a.html");
        open("http://localhost:8/b.html");
        loaded("http://localhost:8/b.html");
        click(R.id.menubar_back);
        assertEquals("http://localhost:8/a.html", tab().getUrl());
        click(R.id.menubar_forward);
        assertEquals("http://localhost:8/b.html", tab().getUrl());
        // Home brings the same tab back to the start page and swaps the fragments back.
        click(R.id.menubar_home);
        assertEquals(START, tab().getUrl());
        assertTrue(activity.webFragment.isHidden());
        assertFalse(activity.homeFragment.isHidden());
    }

    @Test
    public void backAtFirstPageReturnsHome() {
        open("http://localhost:8/a.html");
        loaded("http://localhost:8/a.html");
        // With a single page above the start page, back leaves the web view and shows home.
        activity.onBackPressed();
        idle(300);
        assertTrue(activity.webFragment.isHidden());
        assertFalse(activity.homeFragment.isHidden());
    }
}
