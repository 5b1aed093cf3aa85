/*
 * Robolectric tests that drive the browser's tab switchers through a launched BrowserActivity and
 * check the results. Each test clears the TabManager singleton and starts the activity. It opens
 * the switcher with the menu bar's tab button, then acts on the card fragment (tabFragment) or the
 * list fragment (tabListFragment). Assertions check TabManager's size and currentIndex, which
 * fragments are hidden, and, for the night tests, the luminance and contrast of the drawn colours.
 * Writing 1 under "tab_show_style" before the switcher opens selects the list switcher instead of
 * the cards.
 */
package com.galdavik.browser.activity.tab;

import static com.galdavik.browser.BrowserTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.utils.EventUtil;
import com.mobile.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.BrowserSettings;
import app.tab.TabManager;
import hot.fiery.browser.R;

/** The card and list tab switchers: open, add, switch, close one, close all, and the limit. */
@RunWith(RobolectricTestRunner.class)
public class TabSwitcherTest {
    /**
     * Every inserted tab gets this URL, and close-all is expected to leave a single tab showing
     * it.
     */
    static final String START = "file:///android_asset/start.html";
    private ActivityController<BrowserActivity> controller;
    private BrowserActivity activity;
    private TabManager tabs;

    @Before
    public void start() {
        // The singleton is cleared before the launch so getInstance below builds a manager for
        // this activity, and tabs from an earlier test do not change the counts.
        TabManager.instance = null;
        controller = BrowserTestSupport.startFromLauncher();
        activity = controller.get();
        // At this point the manager is expected to hold a single tab, since one add makes the size
        // 2 and the new index 1.
        tabs = TabManager.getInstance(activity);
    }

    @After
    public void release() {
        // The activity goes through pause, stop and destroy, and the singleton is cleared again so
        // the next test starts without these tabs.
        controller.pause().stop().destroy();
        TabManager.instance = null;
    }

    private void click(View view) {
        // performClick runs the listener at once. The following idle(1500) gives work the click
        // schedules a chance to run before the caller asserts.
        view.performClick();
        idle(1500);
    }

    private void openSwitcher() {
        click(activity.findViewById(R.id.menubar_tab));
    }

    @Test
    public void cardSwitcherAddsSwitchesToAndClosesTabs() {
        TabFragment cards = activity.tabFragment;
        openSwitcher();
        assertFalse(cards.isHidden());

        // An add from the card switcher appends the tab and makes it current at index 1. The
        // switcher hides and the home fragment shows.
        click(cards.rlTabAdd);
        assertEquals(2, tabs.size());
        assertEquals(1, tabs.currentIndex);
        assertTrue(cards.isHidden());
        assertFalse(activity.homeFragment.isHidden());

        openSwitcher();
        // selectTab is called directly, not tapped, so the idle that follows is what lets the
        // switch finish.
        cards.selectTab(0);
        idle(1500);
        assertEquals(0, tabs.currentIndex);
        assertTrue(cards.isHidden());

        openSwitcher();
        // Closing index 1, the tab that is not current, leaves one tab with index 0 still current.
        cards.onTabClosed(1);
        idle(1500);
        assertEquals(1, tabs.size());
        assertEquals(0, tabs.currentIndex);
    }

    /** The card's picture of the start page shows its white page, not black where the page itself is see-through. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startPageThumbnailShowsThePageBackground() {
        // The current tab's thumbnail is read after the switcher opens, and the test expects the
        // JPEG bytes to be set by then.
        openSwitcher();
        byte[] jpeg = tabs.getCurrentTab().thumbnail;
        Bitmap thumbnail = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The sample point is the middle column, two pixels above the bottom edge. A see-through
        // page would show black there.
        int pixel = thumbnail.getPixel(thumbnail.getWidth() / 2, thumbnail.getHeight() - 2);
        // A pixel counts as white when every channel is above 0xF0 (240 of 255). The hex value is
        // the failure message.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 0xF0 && Color.green(pixel) > 0xF0 && Color.blue(pixel) > 0xF0);
    }

    @Test
    public void cardSwitcherIsDarkAtNight() {
        // Night mode is switched on before the switcher opens, so the switcher is drawn with night
        // colours.
        BrowserSettings.setNightMode(activity, true);
        openSwitcher();
        int background = ((ColorDrawable) activity.tabFragment.rl_tab_root.getBackground()).getColor();
        // A red channel below 0x40 (64 of 255) is taken as dark. Only red is tested here, and
        // again for the first card's title strip.
        assertTrue(Integer.toHexString(background), Color.red(background) < 0x40);
        View card = activity.tabFragment.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        int strip = ((ColorDrawable) card.findViewById(R.id.layout_tab_item_title).getBackground()).getColor();
        assertTrue(Integer.toHexString(strip), Color.red(strip) < 0x40);
    }

    /** At night the list switcher's rows are dark, the current one told apart, and each title reads on its row. */
    @Test
    public void listSwitcherRowsReadAtNight() {
        // The value 1 under this key selects the list switcher, as the list-style test below
        // confirms.
        SPUtils.put("tab_show_style", 1);
        // A second tab gives two rows, one of them current, so the current row can be told apart
        // from the other.
        tabs.insertTab(START);
        BrowserSettings.setNightMode(activity, true);
        openSwitcher();
        int[] rows = new int[2];
        for (int i = 0; i < 2; i++) {
            View row = activity.tabListFragment.rv_tab_list.findViewHolderForAdapterPosition(i).itemView;
            // getCurrent returns the drawable that matches the row's present state, so the current
            // row and the other row can yield different fills.
            Drawable current = row.findViewById(R.id.ll_tab_list_item).getBackground().getCurrent();
            rows[i] = ((GradientDrawable) current).getColor().getDefaultColor();
            int title = ((TextView) row.findViewById(R.id.tv_tab_item)).getCurrentTextColor();
            // A luminance below 0.1 counts as dark.
            assertTrue(Integer.toHexString(rows[i]), Color.luminance(rows[i]) < 0.1f);
            assertReads(title, rows[i]);
        }
        assertTrue(rows[0] != rows[1]);
    }

    /** At night the grid's other cells are dark, so their titles read on them. */
    @Test
    public void gridCellsReadAtNight() {
        tabs.insertTab(START);
        BrowserSettings.setNightMode(activity, true);
        openSwitcher();
        // This tap switches the card switcher to its grid form.
        click(activity.tabFragment.iv_tab_grid_form);
        // With two tabs, 1 - currentIndex picks the cell that is not current: index 1 picks cell
        // 0, and index 0 picks cell 1.
        View cell = activity.tabFragment.recycler_grid_view.findViewHolderForAdapterPosition(1 - tabs.currentIndex).itemView;
        int fill = ((GradientDrawable) cell.findViewById(R.id.rlayout_tab_grid_item).getBackground()).getColor().getDefaultColor();
        int title = ((TextView) cell.findViewById(R.id.tv_tab_item_title)).getCurrentTextColor();
        assertReads(title, fill);
    }

    /** The text colour contrasts with its background by more than 4.5:1. */
    private static void assertReads(int text, int background) {
        // The ratio is (text luminance + 0.05) / (background luminance + 0.05), so it passes only
        // for text lighter than its background. White text (1.0) on black (0.0) gives 1.05 / 0.05
        // = 21, well above 4.5.
        assertTrue(Integer.toHexString(text) + " on " + Integer.toHexString(background), (Color.luminance(text) + 0.05f) / (Color.luminance(background) + 0.05f) > 4.5f);
    }

    @Test
    public void closeAllLeavesOneFreshStartTab() {
        // Two inserts make three tabs before close-all.
        tabs.insertTab(START);
        tabs.insertTab(START);
        openSwitcher();
        click(activity.tabFragment.delTabButton);
        idle(1500);
        assertEquals(1, tabs.size());
        assertEquals(0, tabs.currentIndex);
        // The one remaining tab is expected to be a fresh start page.
        assertEquals(START, tabs.getCurrentWebView().getUrl());
        assertTrue(activity.tabFragment.isHidden());
    }

    @Test
    public void sixteenTabsAtMost() {
        // The loop starts from the current size, so the count reaches exactly 16 however many tabs
        // the launch made.
        for (int i = tabs.size(); i < 16; i++) {
            tabs.insertTab(START);
        }
        openSwitcher();
        // The add tap at 16 tabs is expected to be refused, which leaves the size at 16.
        click(activity.tabFragment.rlTabAdd);
        assertEquals(16, tabs.size());
    }

    @Test
    public void listStyleSwitcherAddsSelectsAndClearsTabs() {
        SPUtils.put("tab_show_style", 1);
        TabListFragment list = activity.tabListFragment;
        openSwitcher();
        assertFalse(list.isHidden());
        assertTrue(activity.tabFragment.isHidden());

        // The add button is looked up by id inside the list fragment's own view.
        click(list.getView().findViewById(R.id.rl_tab_add));
        assertEquals(2, tabs.size());
        assertEquals(1, tabs.currentIndex);
        assertTrue(list.isHidden());

        openSwitcher();
        list.selectTab(0);
        assertEquals(0, tabs.currentIndex);

        openSwitcher();
        // With two tabs and index 0 current, the delete tap is expected to leave one tab and hide
        // the list.
        click(list.getView().findViewById(R.id.iv_tab_delete));
        assertEquals(1, tabs.size());
        assertEquals(0, tabs.currentIndex);
        assertTrue(list.isHidden());
    }

    /** Loads a page in the current tab as its engine would report it, with this title. */
    private void page(String url, String title) {
        // The first report tells the current WebView's client that START was visited. Then event
        // 4003 is posted with the URL, and the current WebView is read again so the steps below
        // act on whichever view is current after that event.
        WebView view = (WebView) tabs.getCurrentWebView().webHistory.getCurrent();
        shadowOf(view).getWebViewClient().doUpdateVisitedHistory(view, START, false);
        EventUtil.post(4003, url);
        idle(300);
        view = (WebView) tabs.getCurrentWebView().webHistory.getCurrent();
        // The URL goes into the shadow's history first. The client then gets the visit, the title
        // and the page finish in that order.
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).getWebViewClient().doUpdateVisitedHistory(view, url, false);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        idle(1200);
    }

    @Test
    public void listSwitcherRowShowsThatTabsTitleInAddressBar() {
        SPUtils.put("tab_show_style", 1);
        // Tab 0 gets page A, a new tab gets page B, and tapping row 0 must put A's title in the
        // address bar, not the title of B, which was loaded last.
        page("http://127.0.0.1:8/a.html", "List A");
        tabs.insertTab(START);
        idle(300);
        page("http://127.0.0.1:8/b.html", "List B");
        openSwitcher();
        click(activity.tabListFragment.rv_tab_list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(0, tabs.currentIndex);
        assertEquals("List A", activity.webFragment.address_bar.tv_web_title.getText().toString());
    }
}
