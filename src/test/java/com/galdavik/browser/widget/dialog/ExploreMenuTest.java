package com.galdavik.browser.widget.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import app.tab.TabManager;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.webcore.MixedWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hot.fiery.browser.R;

@RunWith(RobolectricTestRunner.class)
public class ExploreMenuTest {
    @Test
    public void explore() {
        BrowserTestSupport.prepareHost();
        BrowserActivity act = BrowserTestSupport.startBrowser(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:9/page"),
                RuntimeEnvironment.getApplication(), BrowserActivity.class)).get();
        TabManager tm = TabManager.getInstance(act);
        MixedWebView wv = tm.getCurrentWebView();
        System.out.println("EXPL tabs=" + tm.size() + " cur=" + tm.currentIndex + " url=" + wv.getUrl() + " title=" + wv.getTitle() + " start=" + tm.getCurrentTab().isStartPage());
        System.out.println("EXPL inner=" + wv.webHistory.getCurrent());
        act.findViewById(R.id.menubar_menu).performClick();
        BrowserTestSupport.idle(300);
        MenuPopupDialog d = (MenuPopupDialog) act.getSupportFragmentManager().findFragmentByTag("menu");
        GridView g = d.gv_table;
        System.out.println("EXPL grid children=" + g.getChildCount() + " count=" + g.getCount());
    }
}
