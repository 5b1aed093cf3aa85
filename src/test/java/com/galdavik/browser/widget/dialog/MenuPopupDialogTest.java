/*
 * Robolectric tests that drive the browser's bottom menu and its sub-dialogs by clicking real
 * views, then check which screen was started, what was stored, or how labels are laid out. The
 * static helpers are shared, and WebMenuDialogTest imports them too. openPage brings a tab to a
 * loaded page. openMenu clicks the menu button and returns the grid of the shown MenuPopupDialog.
 * tap and click act and then let the main looper run. started and toast read back what the last
 * step left. Each helper reads fragments, started intents or toasts produced by the step before
 * it, so their order within a test matters.
 */
package com.galdavik.browser.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.data.BookmarkDao;
import app.prefs.BrowserSettings;
import app.tab.TabManager;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.activity.download.DownLoadActivity;
import com.galdavik.browser.activity.search.SearchActivity;
import com.galdavik.browser.activity.settings.AClearDataAnimActivity;
import com.galdavik.browser.activity.settings.ASettingsActivity;
import com.galdavik.browser.activity.settings.SettingsTest;
import com.galdavik.browser.activity.valtaria.BookmarkActivity;
import com.galdavik.browser.activity.valtaria.HistoryActivity;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.home.CirclePageIndicator;
import com.mobile.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import hot.fiery.browser.R;

@RunWith(RobolectricTestRunner.class)
public class MenuPopupDialogTest {
    /**
     * The URL that page-based tests load; bookmarks, reloads and shared text are compared against
     * it.
     */
    static final String PAGE = "http://127.0.0.1:9/page";

    /** Starts the browser on PAGE, loaded and titled "Page". */
    static BrowserActivity openPage() {
        BrowserActivity activity = BrowserTestSupport.startFromLauncher().get();
        // Completes the start-up load first, with no title, so the home tab has settled before
        // PAGE is posted.
        finishLoading(activity, null);
        // Posts PAGE under event code 4003, then idles so the app can act on it before the second
        // load is completed.
        EventUtil.post(4003, PAGE);
        BrowserTestSupport.idle(300);
        finishLoading(activity, "Page");
        return activity;
    }

    /** The current page's WebView reports it has loaded, with the given title. */
    static void finishLoading(Activity activity, String title) {
        WebView inner = innerWebView(activity);
        // Robolectric's WebView does no real loading, so the registered clients are called by
        // hand: first visited history, then 100% progress, then the title if one is given.
        shadowOf(inner).getWebViewClient().doUpdateVisitedHistory(inner, inner.getUrl(), false);
        shadowOf(inner).getWebChromeClient().onProgressChanged(inner, 100);
        if (title != null) {
            shadowOf(inner).getWebChromeClient().onReceivedTitle(inner, title);
        }
        // Lets the main looper run 1100 ms after the callbacks, so anything they post with a delay
        // has run before the caller asserts.
        BrowserTestSupport.idle(1100);
    }

    static WebView innerWebView(Activity activity) {
        // The tab's MixedWebView keeps its pages in webHistory, and the current entry is the
        // WebView whose shadow holds the clients and the last loaded URL.
        return (WebView) TabManager.getInstance(activity).getCurrentWebView().webHistory.getCurrent();
    }

    static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        // Returns the first attached fragment of the given type and fails with its simple name
        // when there is none. The cast means a non-browser activity throws ClassCastException.
        for (Fragment f : ((BrowserActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("not shown: " + type.getSimpleName());
    }

    static GridView openMenu(BrowserActivity activity) {
        click(activity.findViewById(R.id.menubar_menu));
        return shown(activity, MenuPopupDialog.class).gv_table;
    }

    /** Clicks and lets the main looper run (ButterKnife's click guard re-opens on it). */
    static void click(View view) {
        view.performClick();
        BrowserTestSupport.idle(300);
    }

    static void tap(GridView grid, int position) {
        // The child at the same index is used and position is passed as both position and id, so
        // this relies on the grid being unscrolled and its first child being adapter position 0.
        grid.performItemClick(grid.getChildAt(position), position, position);
        BrowserTestSupport.idle(300);
    }

    /** The screen started last, passing over the permission requests made at start. */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Skips started intents that have no component, such as implicit ones. If none with a
        // component is left, getNextStartedActivity returns null and this throws
        // NullPointerException.
        while (next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }

    static String toast() {
        // Reads the custom toast layout, so a toast without tv_custom_toast fails here.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_custom_toast)).getText().toString();
    }

    @Test
    public void menuOpensTheScreensAndExits() {
        BrowserActivity activity = openPage();
        Class<?>[] screens = {BookmarkActivity.class, HistoryActivity.class, DownLoadActivity.class};
        // Grid positions 0, 1 and 2 are expected to start bookmarks, history and downloads, and
        // openMenu is called again on each pass.
        for (int i = 0; i < screens.length; i++) {
            tap(openMenu(activity), i);
            assertEquals(screens[i].getName(), started(activity));
        }
        openMenu(activity);
        // Settings and exit are separate views in the dialog's content, not grid cells, so they
        // are found by id and clicked.
        click(shown(activity, MenuPopupDialog.class).contentView.findViewById(R.id.fl_settings));
        assertEquals(ASettingsActivity.class.getName(), started(activity));
        openMenu(activity);
        click(shown(activity, MenuPopupDialog.class).contentView.findViewById(R.id.fl_exit));
        // Exit must both finish the activity and set the tab manager's exiting flag.
        assertTrue(activity.isFinishing());
        assertTrue(activity.tabManager.exiting);
    }

    /** On a 360dp phone, each label of the main and tools menus takes its lines whole and breaks between words. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyMenuLabelShowsWholeInEachLanguage() {
        // Each pass stores the language name, restarts through SettingsTest.restart and launches a
        // fresh activity, so the labels are laid out in that language. NATIVE graphics mode makes
        // getLayout measure real glyph widths.
        for (String language : new String[]{"English", "español", "français", "Deutsch"}) {
            SPUtils.put("language_name", language);
            SettingsTest.restart();
            BrowserActivity activity = BrowserTestSupport.startFromLauncher().get();
            GridView menu = openMenu(activity);
            assertWhole(menu);
            // Position 4 of the main menu opens the tools dialog, whose grid is checked the same
            // way.
            tap(menu, 4);
            assertWhole(shown(activity, AMenuToolsDialog.class).gv_table);
        }
    }

    static void assertWhole(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertWhole((TextView) grid.getChildAt(i).findViewById(R.id.tv_item_title));
        }
    }

    static void assertWhole(TextView label) {
        Layout layout = label.getLayout();
        String text = label.getText().toString();
        assertTrue(text, layout.getLineCount() <= label.getMaxLines());
        for (int line = 1; line < layout.getLineCount(); line++) {
            assertEquals(text, ' ', text.charAt(layout.getLineStart(line) - 1));
        }
    }

    /** On a 360dp phone, the words of the address bar, the tab switcher's bar and the search bar break only between words. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addressAndSearchBarWordsShowWholeInEachLanguage() {
        for (String language : new String[]{"English", "español", "français", "Deutsch"}) {
            SPUtils.put("language_name", language);
            SettingsTest.restart();
            BrowserActivity activity = openPage();
            assertWords(activity.findViewById(R.id.ll_address_bar));
            // Opens the tab switcher and gives it 1500 ms to show, then checks the bar that holds
            // the add-tab button.
            activity.findViewById(R.id.menubar_tab).performClick();
            BrowserTestSupport.idle(1500);
            assertWords((ViewGroup) activity.tabFragment.rlTabAdd.getParent());
            // SearchActivity is built on its own rather than launched from the browser. Its bar is
            // checked both empty and after text is entered.
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            BrowserTestSupport.idle(300);
            assertWords(search.findViewById(R.id.ll_search_bar));
            search.et_search.setText("words");
            BrowserTestSupport.idle(300);
            assertWords(search.findViewById(R.id.ll_search_bar));
        }
    }

    static void assertWords(ViewGroup bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            // Walks the tree depth-first. Only visible TextViews are checked, so hidden ones are
            // ignored. Buttons and edit fields are TextView subclasses and are checked as well.
            if (child instanceof ViewGroup) {
                assertWords((ViewGroup) child);
            } else if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                assertWhole((TextView) child);
            }
        }
    }

    /** The main and tools menus fill the screen: their panel ends at its bottom, and a touch above the panel closes them. */
    @Test
    public void menusSitAtTheBottomAndATouchAboveCloses() {
        BrowserActivity activity = BrowserTestSupport.startFromLauncher().get();
        openMenu(activity);
        MenuPopupDialog menu = shown(activity, MenuPopupDialog.class);
        assertAtBottomAndClosesOnATouchAbove(activity, menu, menu.ly_dialog_container);
        tap(openMenu(activity), 4);
        AMenuToolsDialog tools = shown(activity, AMenuToolsDialog.class);
        assertAtBottomAndClosesOnATouchAbove(activity, tools, tools.ly_dialog_container);
    }

    static void assertAtBottomAndClosesOnATouchAbove(Activity activity, DialogFragment menu, View panel) {
        int[] at = new int[2];
        panel.getLocationOnScreen(at);
        // The panel must end at the window's bottom. For example, a decor view 640 px tall with
        // the panel at y 400 and 240 px high gives 400 + 240 = 640.
        assertEquals(activity.getWindow().getDecorView().getHeight(), at[1] + panel.getHeight());
        long down = SystemClock.uptimeMillis();
        // Touches at x 10, at half the panel's top y, which lies above the panel. Down and up
        // share downTime, with the up 50 ms later, so together they form a tap.
        menu.getDialog().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, at[1] / 2, 0));
        menu.getDialog().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, at[1] / 2, 0));
        BrowserTestSupport.idle(300);
        // The tap must have removed the menu fragment.
        assertFalse(menu.isAdded());
    }

    @Test
    public void addBookmarkTwiceSaysItExists() {
        BrowserActivity activity = openPage();
        // Position 5 bookmarks the current page. A second tap must leave the single row untouched
        // and show shortcut_has_existed instead.
        tap(openMenu(activity), 5);
        assertEquals(1, BookmarkDao.getInstance().getBookmarks().size());
        assertEquals(PAGE, BookmarkDao.getInstance().getBookmarks().get(0).getUrl());
        tap(openMenu(activity), 5);
        assertEquals(activity.getString(R.string.shortcut_has_existed), toast());
        assertEquals(1, BookmarkDao.getInstance().getBookmarks().size());
    }

    @Test
    public void nightModeTogglesAndRefreshReloads() {
        BrowserActivity activity = openPage();
        // Position 6 toggles night mode. The first tap must also switch the activity's
        // configuration to night, and the second turns the setting off again.
        tap(openMenu(activity), 6);
        assertTrue(BrowserSettings.isNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        tap(openMenu(activity), 6);
        assertFalse(BrowserSettings.isNightMode());

        // Position 7 reloads: the tab reports loading and the inner WebView's last loaded URL is
        // PAGE again.
        tap(openMenu(activity), 7);
        assertTrue(TabManager.getInstance(activity).getCurrentWebView().isLoading());
        assertEquals(PAGE, shadowOf(innerWebView(activity)).getLastLoadedUrl());
    }

    @Test
    public void shareListsTheAppsThatTakeText() {
        BrowserActivity activity = openPage();
        // Registers nine text/plain ACTION_SEND handlers. The last uses the messenger's package,
        // and the rest use share.app0 to share.app7.
        for (int i = 0; i < 9; i++) {
            ResolveInfo app = new ResolveInfo();
            app.nonLocalizedLabel = "App " + i;
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = i == 8 ? "org.telegram.messenger" : "share.app" + i;
            app.activityInfo.name = app.activityInfo.packageName + ".Share";
            app.activityInfo.applicationInfo = new ApplicationInfo();
            app.activityInfo.applicationInfo.packageName = app.activityInfo.packageName;
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
        }
        tap(openMenu(activity), 8);
        AMenuShareDialog share = shown(activity, AMenuShareDialog.class);
        ViewPager pager = (ViewPager) share.rootLayout.getChildAt(0);
        // The nine apps span two pager pages, with the page indicator as the root layout's second
        // child.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(share.rootLayout.getChildAt(1) instanceof CirclePageIndicator);

        // The listed messenger comes first.
        GridView page = (GridView) pager.getChildAt(0);
        page.performItemClick(page.getChildAt(0), 0, 0);
        // The share intent names the chosen app's package and carries the page URL as EXTRA_TEXT.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.telegram.messenger", sent.getComponent().getPackageName());
        assertEquals(PAGE, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void clearDataAsksThenOpensTheClearingScreen() {
        BrowserActivity activity = openPage();
        // Position 9 opens ACustomDialog holding the clear-data list. Confirming it must start the
        // clearing screen.
        tap(openMenu(activity), 9);
        ACustomDialog dialog = shown(activity, ACustomDialog.class);
        assertNotNull(dialog.contentView.findViewById(R.id.rv_clear_data));
        click(dialog.confirmButton);
        assertEquals(AClearDataAnimActivity.class.getName(), started(activity));
    }

    @Test
    public void backOnTheHomePageAsksThenExits() {
        BrowserActivity activity = BrowserTestSupport.startFromLauncher().get();
        // On the home page, back shows ExitDialog instead of leaving, and its tv_exit finishes the
        // activity.
        activity.onBackPressed();
        BrowserTestSupport.idle(300);
        click(shown(activity, ExitDialog.class).contentView.findViewById(R.id.tv_exit));
        assertTrue(activity.isFinishing());
    }
}
