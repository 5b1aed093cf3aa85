package com.galdavik.browser.activity.web;

import static com.galdavik.browser.BrowserTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.webcore.MixedWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.tab.TabManager;

/** Opening a page, its callbacks, and back, forward and home from the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    static final String START = "file:///android_asset/start.html";
    private BrowserActivity activity;

    @Before
    public void start() {
        TabManager.instance = null;
        activity = BrowserTestSupport.startFromLauncher().get();
        // The start page has loaded in the tab's first view: the tab can load pages now.
        WebView first = view();
        shadowOf(first).getWebViewClient().doUpdateVisitedHistory(first, START, false);
    }

    @After
    public void release() {
        TabManager.instance = null;
    }

    private MixedWebView tab() {
        return TabManager.getInstance(activity).getCurrentWebView();
    }

    private WebView view() {
        return (WebView) tab().webHistory.getCurrent();
    }

    private void open(String url) {
        EventUtil.post(4003, url);
        idle(300);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(300);
    }

    @Test
    public void urlLoadsInCurrentTabOverHomeAndFollowsPageCallbacks() {
        String url = "http://127.0.0.1:8/page.html";
        open(url);
        WebView page = view();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertFalse(activity.webFragment.isHidden());
        assertTrue(activity.homeFragment.isHidden());

        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Loopback page");
        WebFragment web = activity.webFragment;
        assertEquals(View.VISIBLE, web.web_loading_view.getVisibility());
        assertEquals(40, web.pb_progress.progress);
        assertEquals("Loopback page", web.address_bar.tv_web_title.getText().toString());

        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        idle(1000);
        assertEquals(View.GONE, web.web_loading_view.getVisibility());
    }

    @Test
    public void bottomBarGoesBackForwardAndHome() {
        open("http://127.0.0.1:8/a.html");
        open("http://127.0.0.1:8/b.html");
        click(hot.fiery.browser.R.id.menubar_back);
        assertEquals("http://127.0.0.1:8/a.html", tab().getUrl());
        click(hot.fiery.browser.R.id.menubar_forward);
        assertEquals("http://127.0.0.1:8/b.html", tab().getUrl());
        click(hot.fiery.browser.R.id.menubar_home);
        assertEquals(START, tab().getUrl());
        assertTrue(activity.webFragment.isHidden());
        assertFalse(activity.homeFragment.isHidden());
    }

    @Test
    public void backAtFirstPageReturnsHome() {
        open("http://127.0.0.1:8/a.html");
        activity.onBackPressed();
        idle(300);
        assertTrue(activity.webFragment.isHidden());
        assertFalse(activity.homeFragment.isHidden());
    }
}
