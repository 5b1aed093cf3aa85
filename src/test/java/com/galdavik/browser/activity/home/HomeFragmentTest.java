/*
 * Tests drive a browser started from the launcher and read its home screen through public fields.
 * start stores the activity, its home fragment and a ScreenEvents recorder, and the asserts read
 * loaded URLs from that recorder. The static helpers lay RecyclerViews out at a fixed size so
 * their child views exist, then reach the speed-dial grid adapter and the most-visited card
 * holder; the shortcut tests reuse them. Data goes straight into the DAOs or SPUtils, EventUtil
 * posts an event where the screen has to pick it up, and the looper is settled before anything is
 * checked.
 */
package com.galdavik.browser.activity.home;

import static com.galdavik.browser.activity.settings.SettingsTest.click;
import static com.galdavik.browser.activity.settings.SettingsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.ScreenEvents;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.activity.home.speeddial.ManageHomePageActivity;
import com.galdavik.browser.activity.home.speeddial.SpeedDialAdapter;
import com.galdavik.browser.activity.home.speeddial.SpeedDialShortCutAdapter;
import com.galdavik.browser.activity.home.speeddial.mostvisit.MostVisitedAdapter;
import com.galdavik.browser.activity.home.speeddial.mostvisit.MostVisitedViewHolder;
import com.galdavik.browser.bean.HistoryItem;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.utils.DateUtil;
import com.galdavik.browser.utils.DefaultBrowserSetUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.dialog.MenuPopupDialog;
import util.ResUtil;
import com.mobile.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.config.DefaultShortcuts;
import app.data.HistoryDao;
import app.data.ShortcutDao;
import app.prefs.BrowserSettings;
import app.tab.TabManager;
import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page of a started browser: the speed-dial grid with the seeded defaults and its
 * refresh, the most-visited card with its row menu and "clear all", the manage-home-page screen,
 * and the rating, default-browser and quick-search prompts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * These three fields are filled by start, which every test here calls first.
     */
    public BrowserActivity activity;
    public HomeFragment home;
    public ScreenEvents events;

    /** The home card list laid out on a phone-sized screen, so every card has its holder. */
    public static RecyclerView layout(RecyclerView list) {
        // The width is exactly 1080 and the height at most 4000. Without a measure and layout
        // pass, Robolectric leaves the RecyclerView with no child views to read or click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        BrowserTestSupport.settle();
        return list;
    }

    /**
     * Keeps the order of the items, so the tests can compare positions as well as contents.
     */
    public static List<String> titles(List<ShortCutItem> items) {
        List<String> titles = new ArrayList<>();
        for (ShortCutItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /**
     * Lays out the outer card list first so the shortcut card's holder is bound, then returns the
     * grid's own adapter.
     */
    public static SpeedDialShortCutAdapter grid(HomeFragment home) {
        layout(home.speedDialFragment.recyclerView);
        return home.speedDialFragment.adapter.shortCutHolder.adapter;
    }

    /**
     * Looks only at children that are laid out. The nested list is laid out as well so its rows
     * can be clicked. When the card is hidden this throws, which is why the manage test uses
     * showsMostVisited instead.
     */
    public static MostVisitedViewHolder mostVisited(HomeFragment home) {
        RecyclerView cards = layout(home.speedDialFragment.recyclerView);
        for (int i = 0; i < cards.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = cards.getChildViewHolder(cards.getChildAt(i));
            if (holder instanceof MostVisitedViewHolder) {
                layout(((MostVisitedViewHolder) holder).recyclerView);
                return (MostVisitedViewHolder) holder;
            }
        }
        throw new AssertionError("no most-visited card");
    }

    @Test
    public void firstStartShowsTheDefaultShortcutsInOrderAndATapLoadsOne() {
        start();
        SpeedDialShortCutAdapter grid = grid(home);
        // Only the first nine defaults appear, in the map's key order. The tenth item counted by
        // getItemCount is the extra tile that the shortcut tests click as the last child in order
        // to add one.
        List<String> defaults = new ArrayList<>(DefaultShortcuts.shortcuts.keySet()).subList(0, 9);
        assertEquals(defaults, titles(grid.items));
        assertEquals(10, grid.getItemCount());

        RecyclerView tiles = layout(home.speedDialFragment.adapter.shortCutHolder.recyclerView);
        tiles.getChildAt(1).performClick();
        // events.last is the most recent load, which must be the tapped tile's URL.
        assertEquals(grid.items.get(1).getUrl(), events.last());
    }

    @Test
    public void aRefreshEventReloadsTheGrid() {
        start();
        ShortCutItem item = new ShortCutItem();
        item.setTitle("Local");
        item.setUrl("http://127.0.0.1:8/local");
        // A shortcut added through the DAO shows up as the tenth item after a 700 ms idle, with no
        // event posted.
        ShortcutDao.getInstance().addShortcut(item);
        BrowserTestSupport.idle(700);
        assertEquals("Local", grid(home).items.get(9).getTitle());

        // A delete through the DAO is checked only after 2012 is posted and the looper settles: 10
        // minus 1 leaves 9.
        ShortcutDao.getInstance().delete(grid(home).items.get(0));
        EventUtil.post(2012);
        BrowserTestSupport.settle();
        assertEquals(9, grid(home).items.size());
    }

    @Test
    public void mostVisitedListsTheUsersMostVisitedPagesAndATapLoadsOne() {
        start();
        MostVisitedViewHolder card = mostVisited(home);
        // With no history yet, the card shows its empty layout.
        assertEquals(View.VISIBLE, card.nullLayout.getVisibility());

        // Only the "admin" rows are listed. The "guest1" row with 20 visits is left out, and
        // "Often" with 9 visits comes before "Rare" with 2.
        addHistory("Rare", 2, "admin");
        addHistory("Often", 9, "admin");
        addHistory("Other space", 20, "guest1");
        // The card is read again only after this post and a settle, which is when the asserts
        // expect the new rows.
        EventUtil.post(7008);
        BrowserTestSupport.settle();
        card = mostVisited(home);
        MostVisitedAdapter adapter = (MostVisitedAdapter) card.recyclerView.getAdapter();
        assertEquals(2, adapter.items.size());
        assertEquals("Often", adapter.items.get(0).getTitle());
        assertEquals(View.GONE, card.nullLayout.getVisibility());

        card.recyclerView.getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:8/Often", events.last());
    }

    @Test
    public void aLongPressOnAMostVisitedRowOnlyOpensItsMenu() {
        start();
        addHistory("Often", 9, "admin");
        EventUtil.post(7008);
        BrowserTestSupport.settle();
        ScreenEvents.longPress(activity, mostVisited(home).recyclerView.getChildAt(0));
        assertTrue(events.loads.isEmpty());
        assertTrue(ScreenEvents.popup().isShowing());
    }

    /**
     * The URL is the local base plus the title, so each title maps to a URL that a test can
     * predict.
     */
    public static void addHistory(String title, int visits, String user) {
        HistoryItem item = new HistoryItem();
        item.setTitle(title);
        item.setUrl("http://127.0.0.1:8/" + title);
        item.setVisitedTimes(visits);
        item.setUserName(user);
        HistoryDao.getInstance().insert(item);
    }

    public void start() {
        activity = BrowserTestSupport.startFromLauncher().get();
        home = activity.homeFragment;
        events = new ScreenEvents();
        // Waits out the start-up work before anything on the home screen is read.
        BrowserTestSupport.idle(700);
        BrowserTestSupport.settle();
    }

    /**
     * Assumes the background is a ColorDrawable; any other drawable makes the cast fail.
     */
    public static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void nightModeDarkensBottomBarAndHomeAndDayReturns() {
        start();
        View bar = activity.findViewById(R.id.fragment_bottombar);
        TextView label = activity.findViewById(R.id.menubar_home);
        // The first post of 5018 gives the dark colours asserted below, and the second post at the
        // end restores the day colours.
        EventUtil.post(5018);
        BrowserTestSupport.settle();
        assertEquals(0xFF1E1E1E, background(bar));
        assertEquals(0xFFE0E0E0, label.getCurrentTextColor());
        assertEquals(0xFF1E1E1E, background(home.searchBar));
        assertEquals(0xFF2C2C2C, background(home.searchBar.homeInput));
        // The menu opened while dark must use the same bar colour.
        click(activity.findViewById(R.id.menubar_menu));
        MenuPopupDialog menu = (MenuPopupDialog) activity.getSupportFragmentManager().findFragmentByTag("menu");
        assertEquals(0xFF1E1E1E, background(menu.ly_dialog_container));
        menu.dismiss();

        EventUtil.post(5018);
        BrowserTestSupport.settle();
        assertEquals(0xFFFFFFFF, background(bar));
        assertEquals(0xFF212121, label.getCurrentTextColor());
        assertEquals(0xFFFFFFFF, background(home.searchBar));
        assertEquals(0xFFF2F2F2, background(home.searchBar.homeInput));
    }

    /**
     * Returns the first ACustomDialog among the activity's fragments and throws when there is
     * none.
     */
    public ACustomDialog prompt() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ACustomDialog) {
                return (ACustomDialog) fragment;
            }
        }
        throw new AssertionError("no prompt");
    }

    public boolean showsMostVisited() {
        SpeedDialAdapter cards = home.speedDialFragment.adapter;
        for (int i = 0; i < cards.getItemCount(); i++) {
            // The check rests on the card reporting view type 10006 in the outer adapter.
            if (cards.getItemViewType(i) == 10006) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mostVisitedRowMenuOpensInBackgroundDeletesAndClearAllEmptiesTheCard() throws Exception {
        start();
        addHistory("Often", 9, "admin");
        addHistory("Rare", 2, "admin");
        EventUtil.post(7008);
        BrowserTestSupport.settle();
        TabManager tabs = TabManager.getInstance(activity);
        int count = tabs.size();
        int current = tabs.currentIndex;
        // "Often" is row 0, ahead of "Rare". Opening it in the background adds a tab but keeps the
        // current index.
        mostVisited(home).recyclerView.getChildAt(0).performLongClick();
        ScreenEvents.clickMenu(ResUtil.getString(R.string.web_menu_open_in_background));
        assertEquals(count + 1, tabs.size());
        assertEquals(current, tabs.currentIndex);

        // Deleting row 0 from the same menu leaves only "Rare".
        mostVisited(home).recyclerView.getChildAt(0).performLongClick();
        ScreenEvents.clickMenu(ResUtil.getString(R.string.bh_bookmark_delete));
        MostVisitedAdapter rows = (MostVisitedAdapter) mostVisited(home).recyclerView.getAdapter();
        assertEquals("Rare", rows.items.get(0).getTitle());
        assertEquals(1, rows.items.size());

        // The card's more button, once confirmed, empties all history and brings back the empty
        // layout.
        click(mostVisited(home).moreButton);
        ScreenEvents.confirm(activity);
        assertEquals(0, HistoryDao.getInstance().dao.countOf());
        assertEquals(View.VISIBLE, mostVisited(home).nullLayout.getVisibility());
    }

    @Test
    public void manageHomePageSwitchesTheMostVisitedCardOffAndOn() {
        start();
        // The first pass turns the card off and the second turns it back on. Each pass clicks the
        // last card to start the manage screen for a result, flips the first card's switch, and
        // hands the result back with receiveResult.
        for (boolean on : new boolean[]{false, true}) {
            RecyclerView cards = layout(home.speedDialFragment.recyclerView);
            click(cards.getChildAt(cards.getChildCount() - 1));
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            ManageHomePageActivity manage = open(ManageHomePageActivity.class, request.intent);
            layout(manage.rv_manage_home_page).getChildAt(0).findViewById(R.id.sv_manage_card_switch).performClick();
            manage.finish();
            shadowOf(activity).receiveResult(request.intent, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
            BrowserTestSupport.settle();
            assertEquals(on, showsMostVisited());
        }
    }

    @Test
    public void ratingPromptAfterThreeDaysOfUseSendsFeedbackMailForFewStars() {
        // Three days of use are stored before the start, and the 3500 ms idle lets the prompt
        // appear.
        SPUtils.put("usage_days", 3L);
        start();
        BrowserTestSupport.idle(3500);
        View stars = prompt().customView;
        click(stars.findViewById(R.id.iv_star_2));
        click(stars.findViewById(R.id.star_ok_btn));
        // The started activity carries the SENDTO mail intent inside EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The flag is set even though only two stars were picked.
        assertTrue(SPUtils.getBoolean("has_5_star"));
    }

    @Test
    public void ratingPromptComesByItselfOnTheThirdCalendarDayOfUse() {
        // Day 1: the app has started; a second start the same day must not count.
        RuntimeEnvironment.getApplication().onCreate();
        // The loop covers days 2 and 3; the prompt must be absent on day 2 and present on day 3.
        for (int day = 2; day <= 3; day++) {
            // A day later (the app reads the wall clock, which Robolectric does not move, so the
            // last day of use is set back a day), the app starts again.
            SPUtils.put("usage_last_day", DateUtil.getCurrentDate(System.currentTimeMillis() - 86400000L));
            // Each new onCreate is a fresh app start on the shifted day.
            RuntimeEnvironment.getApplication().onCreate();
            start();
            BrowserTestSupport.idle(3500);
            boolean rating = false;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Only a dialog whose view contains the first star counts as the rating prompt, so
                // other ACustomDialog prompts do not match.
                rating |= fragment instanceof ACustomDialog
                        && ((ACustomDialog) fragment).customView.findViewById(R.id.iv_star_1) != null;
            }
            assertEquals(day == 3, rating);
        }
    }

    @Test
    public void defaultBrowserPromptAfterAWeekStartsTheDefaultBrowserFlow() {
        // Registers another app for the browser intent, so the intent resolves to something other
        // than this browser.
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "org.example.other";
        other.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(DefaultBrowserSetUtil.createBrowserIntent(), other);
        // The last showing is set eight days back, which is past the week this test needs.
        SPUtils.put("lastShowTime", System.currentTimeMillis() - 8 * 86400000L);
        start();
        BrowserTestSupport.idle(2500);
        ScreenEvents.confirm(activity);
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(DefaultBrowserSetUtil.CHECK_DEFAULT_BROWSER_URL, choose.getDataString());
        // Confirming starts the flow at the check URL and counts the tip once.
        assertEquals(1, SPUtils.getInt("set_default_browser_tip_count"));
    }

    @Test
    public void quickSearchPromptTurnsQuickSearchOn() {
        // After the prompt is confirmed, quick search is on and the stored count is replaced by
        // -2.
        SPUtils.put("quick_search_input_count", 15);
        start();
        BrowserTestSupport.idle(2500);
        ScreenEvents.confirm(activity);
        assertTrue(BrowserSettings.isQuickSearch());
        assertEquals(-2, SPUtils.getInt("quick_search_input_count"));
    }
}
