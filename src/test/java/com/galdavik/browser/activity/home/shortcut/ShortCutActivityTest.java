/*
 * Each test starts the browser in setUp, opens ShortCutActivity from a home-grid tile, and checks
 * the result through the grid helpers of HomeFragmentTest. fromTile either clicks the last tile to
 * add or long-presses the first tile to edit, then builds the activity from the intent the browser
 * started for a result. pages switches the add screen's pager so the page's fragment exists before
 * use, and addRow presses the add button on the row with a given name. The first nine defaults
 * always come before anything added, so new items start at index 9, read after a 700 ms idle.
 */
package com.galdavik.browser.activity.home.shortcut;

import static com.galdavik.browser.activity.home.HomeFragmentTest.grid;
import static com.galdavik.browser.activity.home.HomeFragmentTest.layout;
import static com.galdavik.browser.activity.home.HomeFragmentTest.titles;
import static com.galdavik.browser.activity.settings.SettingsTest.click;
import static com.galdavik.browser.activity.settings.SettingsTest.open;
import static com.galdavik.browser.activity.settings.SettingsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.activity.home.HomeFragment;
import com.galdavik.browser.activity.home.common.HomePagerAdapter;
import com.galdavik.browser.activity.home.shortcut.add.AddShortCutFragment;
import com.galdavik.browser.activity.home.shortcut.add.pager.ShortCutBookmarkFragment;
import com.galdavik.browser.activity.home.shortcut.add.pager.ShortCutCustomFragment;
import com.galdavik.browser.activity.home.shortcut.add.pager.ShortCutListAdapter;
import com.galdavik.browser.activity.home.shortcut.add.pager.ShortCutRecommendFragment;
import com.galdavik.browser.bean.BookmarkItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.data.BookmarkDao;
import app.data.ShortcutDao;
import hot.fiery.browser.R;

/**
 * The shortcut screen from the home grid: adding from the "add" tile (typed, from a bookmark, from
 * the recommendations) and editing from a long press (reorder, delete); the grid follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortCutActivityTest {
    public BrowserActivity activity;
    public HomeFragment home;

    @Before
    public void setUp() {
        // The same start-up as HomeFragmentTest.start, without the event recorder.
        activity = BrowserTestSupport.startFromLauncher().get();
        home = activity.homeFragment;
        BrowserTestSupport.idle(700);
        BrowserTestSupport.settle();
    }


    /**
     * A long press on the first tile opens the edit view; a click on the last tile, the extra add
     * tile, opens the add pages.
     */
    public ShortCutActivity fromTile(boolean longPress) {
        RecyclerView tiles = layout(home.speedDialFragment.adapter.shortCutHolder.recyclerView);
        if (longPress) {
            tiles.getChildAt(0).performLongClick();
        } else {
            tiles.getChildAt(tiles.getChildCount() - 1).performClick();
        }
        return open(ShortCutActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
    }

    /**
     * Page 0 holds the recommendations, page 1 the bookmarks and page 2 the typed entry. The
     * settle lets the chosen page's fragment build its views.
     */
    public static HomePagerAdapter pages(ShortCutActivity screen, int page) {
        AddShortCutFragment add = (AddShortCutFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container_id);
        add.shortCutViewPager.setCurrentItem(page);
        BrowserTestSupport.settle();
        return (HomePagerAdapter) add.shortCutViewPager.getAdapter();
    }

    /**
     * Child index i is row i only because layout binds every row. A missing name throws.
     */
    public static void addRow(ShortCutListAdapter list, RecyclerView rows, String name) {
        layout(rows);
        for (int i = 0; i < list.items.size(); i++) {
            if (name.equals(list.items.get(i).getName())) {
                rows.getChildAt(i).findViewById(R.id.short_cut_add).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void addsATypedShortcutAndRefusesAnEmptyTitleOrAKeyword() {
        ShortCutActivity screen = fromTile(false);
        ShortCutCustomFragment custom = (ShortCutCustomFragment) pages(screen, 2).fragments.get(2);
        // A website with no title is refused first.
        custom.et_website.setText("127.0.0.1:8/mine");
        click(custom.rootView.findViewById(R.id.short_cut_ok));
        assertEquals("Title cannot be empty", toast());
        custom.et_title.setText("Mine");
        // A phrase with a space, rather than an address, is refused even with a title.
        custom.et_website.setText("find me");
        click(custom.rootView.findViewById(R.id.short_cut_ok));
        assertEquals("Could not add to speed dial", toast());
        custom.et_website.setText("127.0.0.1:8/mine");
        click(custom.rootView.findViewById(R.id.short_cut_ok));
        // A valid entry finishes the screen, and the new item lands at index 9.
        assertTrue(screen.isFinishing());
        BrowserTestSupport.idle(700);
        assertEquals("Mine", grid(home).items.get(9).getTitle());
    }

    @Test
    public void addsFromABookmarkAndFromTheRecommendations() {
        BookmarkItem saved = new BookmarkItem();
        saved.setTitle("Saved");
        saved.setUrl("http://127.0.0.1:8/saved");
        // The bookmark is stored before the screen opens, so the bookmark page lists it.
        BookmarkDao.getInstance().addBookmark(saved);
        ShortCutActivity screen = fromTile(false);
        ShortCutBookmarkFragment bookmarks = (ShortCutBookmarkFragment) pages(screen, 1).fragments.get(1);
        addRow(bookmarks.listAdapter, bookmarks.shortCutListRv, "Saved");
        ShortCutRecommendFragment recommended = (ShortCutRecommendFragment) pages(screen, 0).fragments.get(0);
        addRow(recommended.listAdapter, (RecyclerView) recommended.rootView.findViewById(R.id.bookmark_rv), "eBay");
        BrowserTestSupport.idle(700);
        List<String> shown = titles(grid(home).items);
        // The items appear in the order they were added: the bookmark at 9 and the recommendation
        // at 10.
        assertEquals(List.of("Saved", "eBay"), shown.subList(9, 11));
    }

    @Test
    public void aLongPressEditsTheOrderAndDeletesAndTheGridFollows() {
        List<String> before = titles(grid(home).items);
        ShortCutActivity screen = fromTile(true);
        BrowserTestSupport.settle();
        RecyclerView tiles = layout((RecyclerView) screen.editFragment.rootView);
        // Calls the drag callback's onMove directly to swap positions 0 and 1, rather than making
        // a drag gesture.
        screen.editFragment.moveCallback.onMove(tiles, tiles.findViewHolderForAdapterPosition(0), tiles.findViewHolderForAdapterPosition(1));
        // After the swap, child 2 is still before.get(2), and that is the one deleted.
        layout(tiles).getChildAt(2).findViewById(R.id.short_cut_delete).performClick();
        screen.onBackPressed();
        BrowserTestSupport.idle(300);
        assertTrue(screen.isFinishing());
        // Nine top shortcuts minus the deleted one leave 8.
        assertEquals(8, ShortcutDao.getInstance().getTopShortcuts().size());
        List<String> after = titles(grid(home).items);
        // The swap puts 1 before 0, and the deletion moves 3 up into third place.
        assertEquals(List.of(before.get(1), before.get(0), before.get(3)), after.subList(0, 3));
    }
}
