/*
 * Checks both kinds of launcher shortcut. Starting the browser registers three dynamic shortcuts;
 * each one launches BrowserActivity, then the screen it points to, and that screen must open
 * without finishing. A pinned shortcut added through ShortcutUtil must open its URL in the current
 * tab when the browser is started with the shortcut's intent.
 */
package com.galdavik.browser.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import app.tab.TabManager;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.activity.search.SearchActivity;
import com.galdavik.browser.activity.valtaria.BookmarkActivity;
import com.galdavik.browser.activity.valtaria.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShortcutManagerUtilTest {

    /**
     * The ShortcutManager from the Robolectric application, so the shortcuts the app registered
     * can be read back.
     */
    static ShortcutManager shortcuts() {
        return RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
    }

    @Test
    public void launcherShortcutsOpenSearchHistoryAndBookmarks() {
        BrowserTestSupport.startFromLauncher();
        // The browser sets the shortcuts up a second after it starts.
        BrowserTestSupport.idle(1100);
        List<ShortcutInfo> infos = shortcuts().getDynamicShortcuts();
        Class<?>[] screens = {SearchActivity.class, HistoryActivity.class, BookmarkActivity.class};
        // Asserts the count only; the loop below maps each shortcut to its screen by id, not by
        // list order.
        assertEquals(screens.length, infos.size());
        for (ShortcutInfo info : infos) {
            // Ids are "id_" followed by an index into screens; for example "id_1" parses to 1 and
            // so expects HistoryActivity.
            int i = Integer.parseInt(info.getId().substring("id_".length()));
            Intent[] intents = info.getIntents();
            // A shortcut with several intents opens them as a back stack, so the browser sits
            // under the target screen.
            assertEquals(BrowserActivity.class.getName(), intents[0].getComponent().getClassName());
            assertEquals(screens[i].getName(), intents[1].getComponent().getClassName());
            // Builds the target screen from the shortcut's own intent to check that it accepts the
            // intent and stays open.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intents[1]).setup().get();
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void pinnedPageShortcutOpensItsUrlInATab() {
        // Prepares the app without launching the browser, so the pinned shortcut's intent is what
        // starts it.
        BrowserTestSupport.prepareHost();
        String url = "http://127.0.0.1:9/pinned";
        ShortcutUtil.addShortcut("Pinned", url, null);
        // The first pinned shortcut is taken, and the test expects it to be the one just added.
        Intent launch = shortcuts().getPinnedShortcuts().get(0).getIntent();
        BrowserActivity browser = BrowserTestSupport.startBrowser(launch).get();
        assertEquals(url, TabManager.getInstance(browser).getCurrentWebView().getUrl());
    }
}
