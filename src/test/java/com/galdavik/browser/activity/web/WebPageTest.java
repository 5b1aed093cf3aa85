package com.galdavik.browser.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.utils.EventUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.tab.TabManager;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private ActivityController<BrowserActivity> controller;
    private BrowserActivity activity;

    @Before
    public void start() {
        TabManager.instance = null;
        controller = BrowserTestSupport.startFromLauncher();
        activity = controller.get();
    }

    @After
    public void stop() {
        TabManager.instance = null;
    }

    @Test
    public void probe() {
        TabManager tm = TabManager.getInstance(activity);
        System.out.println("tabs=" + tm.size() + " cur=" + tm.currentIndex + " url=" + tm.getCurrentWebView().getUrl());
        System.out.println("web hidden=" + activity.webFragment.isHidden() + " home hidden=" + activity.homeFragment.isHidden()
                + " tab hidden=" + activity.tabFragment.isHidden() + " list hidden=" + activity.tabListFragment.isHidden());
        System.out.println("pb=" + activity.webFragment.pb_progress);
        EventUtil.post(4003, "http://127.0.0.1:9/a.html");
        BrowserTestSupport.idle(300);
        WebView view = (WebView) tm.getCurrentWebView().webHistory.getCurrent();
        System.out.println("last=" + shadowOf(view).getLastLoadedUrl() + " views=" + tm.getCurrentWebView().webHistory.webViews.size());
        System.out.println("web hidden=" + activity.webFragment.isHidden() + " home hidden=" + activity.homeFragment.isHidden());
    }
}
