/*
 * Robolectric tests of HistoryActivity on a browser started by BrowserTestSupport. setUp stores 45
 * history entries, three from the last few seconds and the rest three days back, then builds the
 * screen and lets its adapter load. list() lays out the wrapped ListView so rows and headers can
 * be tapped and read. Checks use the adapter, the HistoryDao row count, and ScreenEvents for the
 * last URL the screen asks to load.
 */
package com.galdavik.browser.activity.valtaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.ScreenEvents;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.bean.HistoryItem;
import util.ResUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.data.BookmarkDao;
import app.data.HistoryDao;
import app.data.ShortcutDao;
import app.tab.TabManager;
import hot.fiery.browser.R;

/**
 * The history screen over a running browser: paged newest-first list with day headers, opening
 * an entry, the row menu, deleting a selection and clearing all.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private ScreenEvents events;
    private HistoryActivity activity;

    @After
    public void tearDown() {
        events.close();
    }

    @Before
    public void setUp() {
        BrowserTestSupport.startFromLauncher();
        events = new ScreenEvents();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 45; i++) {
            HistoryItem item = new HistoryItem();
            item.setTitle("Page " + i);
            item.setUrl("http://127.0.0.1:8/" + i);
            // Entries 0 to 2 are i seconds old and fall under today. The others are three days
            // plus i seconds old: Page 3 is 259 200 000 + 3000 ms old. Higher indexes are older,
            // so the newest-first order matches the index order.
            item.setCreateAt(i < 3 ? now - i * 1000L : now - 3 * 86400000L - i * 1000L);
            HistoryDao.getInstance().insert(item);
        }
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        BrowserTestSupport.idle(300);
        BrowserTestSupport.settle();
    }

    private ListView list() {
        // The inner ListView is laid out 1080 px wide by 1920 px tall so it creates child rows
        // that can be found and tapped.
        ListView list = activity.lv_history.getWrappedList();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private long stored() throws Exception {
        // countOf counts every stored history row, not only the ones the adapter has loaded.
        return HistoryDao.getInstance().dao.countOf();
    }

    @Test
    public void pagesNewestFirstUnderDayHeadersAndATapLoadsThePage() {
        HistoryAdapter adapter = activity.historyAdapter;
        // The first page holds 40 of the 45 entries.
        assertEquals(40, adapter.getCount());
        assertEquals("Page 0", adapter.items.get(0).getTitle());
        TextView today = (TextView) adapter.getHeaderView(0, null, list()).findViewById(R.id.tv_header_title);
        assertEquals(ResUtil.getString(R.string.bh_history_today), today.getText().toString());
        // Index 2 (today) and index 3 (three days ago) must fall under different headers.
        assertTrue(adapter.getHeaderId(2) != adapter.getHeaderId(3));
        // Asking for the row at position 36 near the end of the first page is expected to load the
        // rest, bringing the count to 45.
        adapter.getView(36, null, list());
        BrowserTestSupport.settle();
        assertEquals(45, adapter.getCount());

        // Tapping position 1 asks to load Page 1's URL and finishes the screen.
        list().performItemClick(null, 1, 1);
        assertEquals("http://127.0.0.1:8/1", events.last());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRowMenuActsOnItsPage() throws Exception {
        int tabs = TabManager.getInstance(activity).size();
        // Each action reopens the menu on the first row, which is Page 0. Delete comes last
        // because its confirmation is answered below.
        for (int label : new int[]{R.string.menu_add_bookmarks, R.string.short_cut_add_to_speed_dial,
                R.string.web_menu_open_in_background, R.string.b_base_share, R.string.bh_bookmark_delete}) {
            list().getChildAt(0).findViewById(R.id.iv_history_more).performClick();
            ScreenEvents.clickMenu(ResUtil.getString(label));
        }
        BookmarkItem bookmark = new BookmarkItem();
        bookmark.setUrl("http://127.0.0.1:8/0");
        assertTrue(BookmarkDao.getInstance().isBookmarked(bookmark));
        assertTrue(ShortcutDao.getInstance().exists("http://127.0.0.1:8/0"));
        assertEquals(tabs + 1, TabManager.getInstance(activity).size());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("share"));
        ScreenEvents.confirm(activity);
        assertEquals("Page 1", activity.historyAdapter.items.get(0).getTitle());
        // One row fewer in storage and Page 1 on top, so the delete removed Page 0.
        assertEquals(44, stored());
    }

    @Test
    public void selectAllButtonReadsSelectAllAndSelectsEveryRow() {
        // The long press starts select mode with row 0 selected, and the tap on row 1 adds it,
        // giving 2.
        activity.onItemLongClick(list(), null, 0, 0);
        View bar = activity.findViewById(R.id.rl_select_view);
        ArrayList<View> words = new ArrayList<>();
        bar.findViewsWithText(words, activity.getString(R.string.base_select_all), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, words.size());
        assertTrue(words.get(0).isShown());
        activity.iv_select_all.performClick();
        // Select all must select every loaded row, and its label must stay visible afterwards.
        assertEquals(activity.historyAdapter.getCount(), activity.historyAdapter.getSelectedCount());
        assertTrue(words.get(0).isShown());
    }

    @Test
    public void selectedEntriesAreDeletedAndAllCanBeCleared() throws Exception {
        activity.onItemLongClick(list(), null, 0, 0);
        list().performItemClick(null, 1, 1);
        assertEquals(2, activity.historyAdapter.getSelectedCount());
        activity.findViewById(R.id.ll_delete_button).performClick();
        ScreenEvents.confirm(activity);
        // Pages 0 and 1 are gone, which leaves 43 rows with Page 2 on top.
        assertEquals("Page 2", activity.historyAdapter.items.get(0).getTitle());
        assertEquals(43, stored());

        // The right button clears all history once confirmed, and the empty view is then shown.
        activity.iv_right_btn.performClick();
        ScreenEvents.confirm(activity);
        assertEquals(0, stored());
        assertEquals(0, activity.historyAdapter.getCount());
        assertEquals(View.VISIBLE, activity.v_history_empty.getVisibility());
    }
}
