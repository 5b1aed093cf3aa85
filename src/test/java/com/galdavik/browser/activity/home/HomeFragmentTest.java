package com.galdavik.browser.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.ScreenEvents;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.activity.home.speeddial.SpeedDialShortCutAdapter;
import com.galdavik.browser.activity.home.speeddial.mostvisit.MostVisitedAdapter;
import com.galdavik.browser.activity.home.speeddial.mostvisit.MostVisitedViewHolder;
import com.galdavik.browser.bean.HistoryItem;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.utils.EventUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.config.DefaultShortcuts;
import app.data.HistoryDao;
import app.data.ShortcutDao;

/**
 * The home page of a started browser: the speed-dial grid with the seeded defaults, its refresh
 * on 2010/2012, the most-visited card, and the 4003 a tap posts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    public BrowserActivity activity;
    public HomeFragment home;
    public ScreenEvents events;

    @Before
    public void setUp() {
        activity = BrowserTestSupport.startFromLauncher().get();
        home = activity.homeFragment;
        events = new ScreenEvents();
        BrowserTestSupport.idle(700);
        BrowserTestSupport.settle();
    }

    /** The home card list laid out on a phone-sized screen, so every card has its holder. */
    public static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        BrowserTestSupport.settle();
        return list;
    }

    public static List<String> titles(List<ShortCutItem> items) {
        List<String> titles = new ArrayList<>();
        for (ShortCutItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    public SpeedDialShortCutAdapter grid() {
        layout(home.speedDialFragment.recyclerView);
        return home.speedDialFragment.adapter.shortCutHolder.adapter;
    }

    public MostVisitedViewHolder mostVisited() {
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
        SpeedDialShortCutAdapter grid = grid();
        List<String> defaults = new ArrayList<>(DefaultShortcuts.shortcuts.keySet()).subList(0, 9);
        assertEquals(defaults, titles(grid.items));
        assertEquals(10, grid.getItemCount());

        RecyclerView tiles = layout(home.speedDialFragment.adapter.shortCutHolder.recyclerView);
        tiles.getChildAt(1).performClick();
        assertEquals(grid.items.get(1).getUrl(), events.last());
    }

    @Test
    public void aRefreshEventReloadsTheGrid() {
        ShortCutItem item = new ShortCutItem();
        item.setTitle("Local");
        item.setUrl("http://127.0.0.1:8/local");
        ShortcutDao.getInstance().addShortcut(item);
        BrowserTestSupport.idle(700);
        assertEquals("Local", grid().items.get(9).getTitle());

        ShortcutDao.getInstance().delete(grid().items.get(0));
        EventUtil.post(2012);
        BrowserTestSupport.settle();
        assertEquals(9, grid().items.size());
    }

    @Test
    public void mostVisitedListsTheUsersMostVisitedPagesAndATapLoadsOne() {
        MostVisitedViewHolder card = mostVisited();
        assertEquals(View.VISIBLE, card.nullLayout.getVisibility());

        addHistory("Rare", 2, "admin");
        addHistory("Often", 9, "admin");
        addHistory("Other space", 20, "guest1");
        EventUtil.post(7008);
        BrowserTestSupport.settle();
        card = mostVisited();
        MostVisitedAdapter adapter = (MostVisitedAdapter) card.recyclerView.getAdapter();
        assertEquals(2, adapter.items.size());
        assertEquals("Often", adapter.items.get(0).getTitle());
        assertEquals(View.GONE, card.nullLayout.getVisibility());

        card.recyclerView.getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:8/Often", events.last());
    }

    public static void addHistory(String title, int visits, String user) {
        HistoryItem item = new HistoryItem();
        item.setTitle(title);
        item.setUrl("http://127.0.0.1:8/" + title);
        item.setVisitedTimes(visits);
        item.setUserName(user);
        HistoryDao.getInstance().insert(item);
    }
}
