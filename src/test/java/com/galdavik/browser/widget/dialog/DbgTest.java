package com.galdavik.browser.widget.dialog;

import android.widget.GridView;
import app.tab.TabManager;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.webcore.MixedWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Test
    public void dbg() {
        BrowserActivity a = MenuPopupDialogTest.openPage();
        MixedWebView w = TabManager.getInstance(a).getCurrentWebView();
        System.out.println("DBG attached=" + MixedWebView.coreAttached + " ready=" + w.coreReady + " progress=" + w.progress + " title=" + w.getTitle() + " url=" + w.getUrl() + " loading=" + w.isLoading() + " scroll=" + w.isScrollDirection() + " start=" + TabManager.getInstance(a).getCurrentTab().isStartPage());
        android.webkit.WebView in = MenuPopupDialogTest.innerWebView(a);
        System.out.println("DBG inner url=" + in.getUrl() + " last=" + org.robolectric.Shadows.shadowOf(in).getLastLoadedUrl() + " views=" + w.webHistory.webViews.size());
        GridView g = MenuPopupDialogTest.openMenu(a);
        for (int i = 0; i < g.getChildCount(); i++) System.out.println("DBG cell " + i + " enabled=" + g.getChildAt(i).isEnabled());
        a.onBackPressed();
        System.out.println("DBG frags=" + a.getSupportFragmentManager().getFragments());
    }
}
