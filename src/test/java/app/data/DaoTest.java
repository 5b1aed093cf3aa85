/*
 * Runs the bookmark, history, speed-dial and recent-input DAOs against a real database under
 * Robolectric, checking the return codes of their add methods, duplicate handling, per-user
 * queries and cascading deletes.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.bean.HistoryItem;
import com.galdavik.browser.bean.InputRecentItem;
import com.galdavik.browser.bean.ShortCutItem;
import util.AppState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    /** Each test has a fresh application: drop the helper and DAOs bound to the previous one. */
    @After
    public void resetDatabase() {
        DatabaseHelper.getInstance().close();
        BookmarkDao.bookmarkDao = null;
        HistoryDao.historyDao = null;
        ShortcutDao.shortcutDao = null;
        InputRecentDao.inputRecentDao = null;
    }

    /**
     * Builds a bookmark with the given folder flag (1 for the folder, 0 for pages in these tests)
     * and a uuid from the title's hash, so equal titles would share a uuid.
     */
    private static BookmarkItem bookmark(String title, String url, int folder) {
        BookmarkItem item = new BookmarkItem();
        item.setTitle(title);
        item.setUrl(url);
        item.setFolder(folder);
        item.setUuid(title.hashCode());
        item.setCreateAt(System.currentTimeMillis());
        return item;
    }

    @Test
    public void bookmarksAndFolders() {
        BookmarkDao dao = BookmarkDao.getInstance();
        BookmarkItem root = dao.getRootFolder();
        // A second call returns the same root row instead of making another.
        assertEquals(root.getId(), dao.getRootFolder().getId());

        BookmarkItem folder = bookmark("News", null, 1);
        // addBookmark answers 1 when the row is stored.
        assertEquals(1, dao.addBookmark(folder));
        BookmarkItem page = bookmark("Example", "https://example.com", 0);
        assertEquals(1, dao.addBookmark(page));
        // -2 marks a URL already bookmarked: example.com was just added, so the different title
        // does not matter.
        assertEquals(-2, dao.addBookmark(bookmark("Again", "https://example.com", 0)));
        // The page moves into the folder by setting its parent uuid and saving it; afterwards the
        // root's first child is the folder and the folder's is the page.
        page.setParent_uuid(folder.getUuid());
        dao.updateBookmark(page);
        assertEquals("News", dao.getChildren(root.getUuid()).get(0).getTitle());
        assertEquals("Example", dao.getChildren(folder.getUuid()).get(0).getTitle());

        // Deleting the folder also removes the page inside it, so the folder has no children, the
        // bookmark list is empty and the root has no children.
        assertTrue(dao.deleteBookmarks(Collections.singletonList(folder)));
        assertEquals(0, dao.getChildren(folder.getUuid()).size());
        assertEquals(0, dao.getBookmarks().size());
        assertEquals(0, dao.getChildren(root.getUuid()).size());
    }

    @Test
    public void historyOfCurrentUser() throws Exception {
        HistoryDao dao = HistoryDao.getInstance();
        for (String url : new String[]{"https://example.com", "https://example.org"}) {
            HistoryItem item = new HistoryItem();
            item.setUrl(url);
            dao.insert(item);
        }
        // Both inserts are expected under the current user's name, since the item never sets one.
        List<HistoryItem> visits = dao.dao.queryForEq("userName", AppState.currentUser);
        assertEquals(2, visits.size());

        // onHistoryChanged with a row's id is expected to remove that single visit and answer 1,
        // leaving one of the two rows.
        assertEquals(1, dao.onHistoryChanged(visits.get(0).getId()));
        assertEquals(1, dao.dao.queryForAll().size());
        dao.clearHistory();
        assertEquals(0, dao.dao.queryForAll().size());
    }

    @Test
    public void speedDialShortcuts() {
        ShortcutDao dao = ShortcutDao.getInstance();
        // Twenty shortcuts go in, and each add answers 1.
        for (int i = 0; i < 20; i++) {
            ShortCutItem item = new ShortCutItem();
            item.setTitle("Site " + i);
            item.setUrl("https://site" + i + ".example/");
            assertEquals(1, dao.addShortcut(item));
        }
        ShortCutItem again = new ShortCutItem();
        again.setUrl("https://site3.example");
        // site3 is stored with a trailing slash; the same URL without it still counts as a
        // duplicate and answers -2.
        assertEquals(-2, dao.addShortcut(again));
        ShortCutItem extra = new ShortCutItem();
        extra.setUrl("https://extra.example");
        // With 20 stored, a new URL is refused with -1.
        assertEquals(-1, dao.addShortcut(extra));

        List<ShortCutItem> top = dao.getTopShortcuts();
        assertEquals(20, top.size());
        for (int i = 0; i < 20; i++) {
            // getTopShortcuts returns them in insertion order, with index numbering them 0 to 19.
            assertEquals(i, top.get(i).getIndex());
            assertEquals("Site " + i, top.get(i).getTitle());
        }
    }

    @Test
    public void recentInput() throws Exception {
        InputRecentDao dao = InputRecentDao.getInstance();
        // "weather" is saved twice; the repeat adds no row, so three saves leave two rows.
        for (String text : new String[]{"weather", "news", "weather"}) {
            InputRecentItem item = new InputRecentItem();
            item.setContent(text);
            dao.saveRecent(item);
        }
        assertEquals(2, dao.dao.queryForEq("userName", AppState.currentUser).size());
        dao.clearAll();
        assertEquals(0, dao.dao.queryForAll().size());
    }
}
