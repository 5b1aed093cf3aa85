/*
 * Robolectric tests of the bookmark screens running on top of a browser started by
 * BrowserTestSupport. setUp stores a "Work" folder with uuid 222, a bookmark "Alpha", and "Beta"
 * inside Work, all through BookmarkDao. ScreenEvents lets a test read the last URL the screens ask
 * to load. Each screen is built with buildActivity from the intent the previous screen started,
 * and results are handed back with receiveResult. Checks read the DAO by title, the folder and
 * bookmark counts, and the adapters' item lists. The import tests export or write a bookmark HTML
 * file and feed it back through onActivityResult as a FileProvider URI.
 */
package com.galdavik.browser.activity.valtaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.graphics.Rect;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.ScreenEvents;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.utils.FileUtil;
import util.ResUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.data.BookmarkDao;
import app.data.ShortcutDao;
import app.tab.TabManager;
import hot.fiery.browser.R;

/**
 * The bookmark screens over a running browser: folders, opening, editing, the row menu, drag
 * order, and import of an exported bookmark file.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {
    private BookmarkDao dao;
    private ScreenEvents events;
    private BookmarkItem work;
    private BookmarkItem alpha;

    @After
    public void tearDown() {
        // The ScreenEvents opened in setUp is closed after every test.
        events.close();
    }

    @Before
    public void setUp() {
        BrowserTestSupport.startFromLauncher();
        dao = BookmarkDao.getInstance();
        events = new ScreenEvents();
        work = item("Work", null);
        // Folder flag 1 and uuid 222 let other rows name Work as their parent through parent_uuid.
        work.setFolder(1);
        work.setUuid(222L);
        dao.addBookmark(work);
        alpha = item("Alpha", "http://127.0.0.1:8/a");
        dao.addBookmark(alpha);
        BookmarkItem beta = item("Beta", "http://127.0.0.1:8/b");
        // Beta is stored with insert, not addBookmark, and points straight at Work's uuid, so it
        // appears only inside the folder.
        beta.setParent_uuid(222L);
        dao.insert(beta);
    }

    private BookmarkItem item(String title, String url) {
        BookmarkItem item = new BookmarkItem();
        item.setTitle(title);
        item.setUrl(url);
        // createAt is offset by the title's length: Alpha gets +5 ms and Work +4 ms.
        item.setCreateAt(System.currentTimeMillis() + title.length());
        return item;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the screen through its lifecycle to resumed. The idle and settle that follow
        // let its list load before the test reads it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        BrowserTestSupport.idle(300);
        BrowserTestSupport.settle();
        return activity;
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent the screen last started, and the next screen is
        // built from it.
        return start(type, shadowOf(from).getNextStartedActivity());
    }

    private View row(BookmarkActivity activity, int position) {
        RecyclerView list = activity.bookmark_recyclerView;
        // The list is measured 1080 px wide and laid out at 1080×1920 because RecyclerView creates
        // view holders only during layout. Without this, findViewHolderForAdapterPosition would
        // find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private BookmarkItem stored(String title) throws Exception {
        // The match is on the "title" column. The first row found is returned, or null if none
        // matches.
        List<?> found = dao.dao.queryForEq("title", title);
        return found.isEmpty() ? null : (BookmarkItem) found.get(0);
    }

    @Test
    public void foldersOpenAndABookmarkLoadsInTheBrowser() {
        BookmarkActivity root = start(BookmarkActivity.class, null);
        // The Work folder is listed before the Alpha bookmark.
        assertEquals("Work", root.adapter.items.get(0).getTitle());
        assertEquals("Alpha", root.adapter.items.get(1).getTitle());
        row(root, 0).performClick();
        // Tapping the folder row starts a second BookmarkActivity for Work. Tapping Beta inside it
        // reports Beta's URL and finishes that screen.
        BookmarkActivity folder = next(root, BookmarkActivity.class);
        assertEquals("Work", folder.tv_title.getText().toString());
        row(folder, 0).performClick();
        assertEquals("http://127.0.0.1:8/b", events.last());
        assertTrue(folder.isFinishing());
    }

    @Test
    public void aBookmarkToAHostAndPortWithoutSchemeLoadsOverHttp() {
        dao.addBookmark(item("Local", "router.lan:8/b"));
        BookmarkActivity root = start(BookmarkActivity.class, null);
        row(root, 1).performClick();
        assertEquals("http://router.lan:8/b", events.last());
    }

    @Test
    public void foldersAreAddedRenamedAndDeleted() throws Exception {
        Intent add = new Intent().putExtra("state", AHandleBookmarkActivity.HandleMode.ADD_FOLDER);
        AHandleBookmarkActivity handle = start(AHandleBookmarkActivity.class, add);
        // Saving with an empty name must not add a folder, so the count stays at 2.
        handle.findViewById(R.id.btn_save).performClick();
        BrowserTestSupport.idle(50);
        assertEquals(2, dao.getFolders().size());
        ((EditText) handle.findViewById(R.id.et_add_folder)).setText("Trips");
        handle.findViewById(R.id.btn_save).performClick();
        // A save with a name finishes the screen.
        assertTrue(handle.isFinishing());
        BookmarkItem trips = stored("Trips");

        Intent edit = new Intent().putExtra("state", AHandleBookmarkActivity.HandleMode.EDIT_FOLDER).putExtra("bookmark", trips);
        handle = start(AHandleBookmarkActivity.class, edit);
        ((EditText) handle.findViewById(R.id.et_add_folder)).setText("Holidays");
        handle.findViewById(R.id.btn_save).performClick();
        // The id does not change across the rename, so the edit updates the same row instead of
        // adding a new one.
        assertEquals(trips.getId(), stored("Holidays").getId());
        assertEquals(3, dao.getFolders().size());

        BookmarkActivity root = start(BookmarkActivity.class, null);
        // The renamed folder is expected at row 0. Deleting it through the row menu and confirming
        // removes it, which leaves two rows.
        row(root, 0).findViewById(R.id.iv_bookmark_more).performClick();
        ScreenEvents.clickMenu(ResUtil.getString(R.string.b_base_delete));
        ScreenEvents.confirm(root);
        assertEquals(null, stored("Holidays"));
        assertEquals(2, root.adapter.items.size());
    }

    @Test
    public void aBookmarkIsEditedAndMovedToAFolder() throws Exception {
        AEditBookmarkActivity edit = start(AEditBookmarkActivity.class, new Intent().putExtra("bookmark", stored("Alpha")));
        edit.et_modify_title.setText("Alpha 2");
        edit.et_modify_url.setText("http://127.0.0.1:8/a2");
        // The position row starts a folder picker. The picker is built from that intent, Work is
        // picked, and the picker's result intent is handed back to the edit screen.
        edit.findViewById(R.id.rl_position).performClick();
        Intent pickFolder = shadowOf(edit).getNextStartedActivity();
        AHandleBookmarkActivity picker = start(AHandleBookmarkActivity.class, pickFolder);
        pick(picker, "Work");
        shadowOf(edit).receiveResult(pickFolder, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The toolbar's right view saves the edit.
        edit.tbr_edit_bookmark.rightView.performClick();
        BookmarkItem saved = stored("Alpha 2");
        assertEquals("http://127.0.0.1:8/a2", saved.getUrl());
        assertEquals(222L, saved.getParent_uuid());
        // Still two bookmarks, so editing changed Alpha instead of adding a copy.
        assertEquals(2, dao.getBookmarks().size());

        // The Work folder screen is opened by passing the stored Work folder as an extra.
        BookmarkActivity folder = start(BookmarkActivity.class, new Intent().putExtra("bookmarkFoloder", stored("Work")));
        row(folder, 0).findViewById(R.id.iv_bookmark_more).performClick();
        ScreenEvents.clickMenu(ResUtil.getString(R.string.bookmark_move_to));
        // The row menu's move action opens a picker, and choosing "root" moves Alpha 2 back to the
        // root folder.
        pick(next(folder, AHandleBookmarkActivity.class), "root");
        assertEquals(dao.getRootFolder().getUuid(), stored("Alpha 2").getParent_uuid());
    }

    private void pick(AHandleBookmarkActivity picker, String title) {
        // The folder list lives in the fragment inside fl_handle_bookmark. Every row whose title
        // matches is clicked, passing i as both position and id.
        SelectFolderFragment fragment = (SelectFolderFragment) picker.getSupportFragmentManager().findFragmentById(R.id.fl_handle_bookmark);
        for (int i = 0; i < fragment.folderAdapter.getCount(); i++) {
            if (title.equals(fragment.folderAdapter.folders.get(i).getTitle())) {
                fragment.lv_bookmark_folder.performItemClick(null, i, i);
            }
        }
        BrowserTestSupport.settle();
    }

    private static Rect bounds(View view) {
        // Bounds are taken in window coordinates, so rects of views in different parents can be
        // compared.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.cb_bookmark_item)).isChecked();
    }

    @Test
    public void editModeRowsShowTheirCheckBoxFollowingTapsAndSelectAll() {
        BookmarkActivity root = start(BookmarkActivity.class, null);
        // Tapping edit enters edit mode, and the idle lets the row layout change before bounds are
        // measured.
        root.findViewById(R.id.tv_bookmark_edit).performClick();
        BrowserTestSupport.idle(400);
        View row = row(root, 1);
        View box = row.findViewById(R.id.cb_bookmark_item);
        Rect shown = new Rect();
        box.getGlobalVisibleRect(shown);
        // The whole box shows (no parent clips it), and the URL runs under neither box nor drag handle.
        assertEquals(bounds(box), shown);
        Rect text = bounds(row.findViewById(R.id.tv_bookmark_url));
        Rect drag = bounds(row.findViewById(R.id.iv_bookmark_drag));
        assertTrue(bounds(row).contains(drag));
        assertFalse(Rect.intersects(shown, text) || Rect.intersects(text, drag));
        row.performClick();
        assertTrue(checked(row));
        row.performClick();
        assertFalse(checked(row));
        // In edit mode the back button selects all, so both rows must come out checked.
        root.iv_back.performClick();
        BrowserTestSupport.idle(100);
        assertTrue(checked(row(root, 0)) && checked(row(root, 1)));
        // Done, then edit again: the first select-all tap selects all again.
        for (View tap : new View[]{root.pop_done, root.findViewById(R.id.tv_bookmark_edit), root.iv_back}) {
            tap.performClick();
            BrowserTestSupport.idle(100);
        }
        assertTrue(checked(row(root, 0)) && checked(row(root, 1)));
    }

    @Test
    public void editModeBackWordSaysSelectAllUntilDone() {
        BookmarkActivity root = start(BookmarkActivity.class, null);
        TextView back = root.findViewById(R.id.tv_back_word);
        root.findViewById(R.id.tv_bookmark_edit).performClick();
        // The label is compared as literal English text, so this test assumes the default English
        // strings.
        assertEquals("Select all", back.getText().toString());
        BrowserTestSupport.settle();
        root.findViewById(R.id.pop_done).performClick();
        BrowserTestSupport.settle();
        assertEquals("Back", back.getText().toString());
    }

    @Test
    public void theRowMenuAndDragWork() throws Exception {
        // Gamma's later createAt puts it at row 1, above Alpha at row 2, as the checks below rely
        // on.
        BookmarkItem gamma = item("Gamma", "http://127.0.0.1:8/g");
        gamma.setCreateAt(System.currentTimeMillis() + 1000);
        dao.addBookmark(gamma);
        BookmarkActivity root = start(BookmarkActivity.class, null);
        int tabs = TabManager.getInstance(root).size();
        // Each action opens a fresh menu on row 2, which is Alpha: add to speed dial, send to home
        // screen, and open in background.
        for (int label : new int[]{R.string.short_cut_add_to_speed_dial, R.string.bookmark_send_to_home_screen,
                R.string.web_menu_open_in_background}) {
            row(root, 2).findViewById(R.id.iv_bookmark_more).performClick();
            ScreenEvents.clickMenu(ResUtil.getString(label));
        }
        List<String> dials = new ArrayList<>();
        for (ShortCutItem dial : ShortcutDao.getInstance().getAll()) {
            dials.add(dial.getUrl());
        }
        assertTrue(dials.contains("http://127.0.0.1:8/a"));
        // Sending to the home screen is checked through the shortcuts pinned with the system
        // ShortcutManager.
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        assertEquals("Alpha", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
        assertEquals(tabs + 1, TabManager.getInstance(root).size());

        // ItemTouchHelper keeps its callback in a private field, which is read by reflection so
        // the test can drive a drag without touch events.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) field.get(root.adapter.itemTouchHelper);
        RecyclerView list = root.bookmark_recyclerView;
        // Laying the list out first makes the holders at positions 1 and 2 exist for onMove.
        row(root, 1);
        drag.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(2));
        // Going back to the idle state ends the drag, and the new order is expected to be saved
        // then: Alpha second among root's children in the DAO, Gamma third in the adapter.
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        BrowserTestSupport.settle();
        assertEquals("Alpha", dao.getChildren(dao.getRootFolder().getUuid()).get(1).getTitle());
        assertEquals("Gamma", root.adapter.items.get(2).getTitle());
    }

    @Test
    public void anExportedFileImportsBackToTheSameFoldersAndLinks() throws Exception {
        // The storage permission is granted so the export can write its file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.galdavik.browser.utils.PermissionUtil.PERMISSION_STORAGE);
        BookmarkActivity root = start(BookmarkActivity.class, null);
        root.iv_right_btn.performClick();
        ScreenEvents.clickMenu(ResUtil.getString(R.string.export_bookmark));
        BrowserTestSupport.idle(100);
        // The export dialog is found as the fragment whose view has the file-name field, and
        // "mine" is typed into it.
        for (androidx.fragment.app.Fragment fragment : root.getSupportFragmentManager().getFragments()) {
            View name = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.et_export_bookmark_file);
            if (name != null) {
                ((EditText) name).setText("mine");
            }
        }
        ScreenEvents.confirm(root);
        // The export is expected to write mine.html under the bookmark path.
        File file = new File(FileUtil.getBookmarkPath(), "mine.html");
        assertTrue(file.exists());

        // Deleting root's children is expected to leave no bookmarks at all, Beta included, so
        // everything checked below comes from the import.
        dao.deleteBookmarks(dao.getChildren(dao.getRootFolder().getUuid()));
        assertEquals(0, dao.getBookmarks().size());
        importFile(root, file);
        // The import must rebuild the tree: Alpha with its URL, Work under root, and Beta under
        // Work.
        assertEquals("http://127.0.0.1:8/a", stored("Alpha").getUrl());
        assertEquals(dao.getRootFolder().getUuid(), stored("Work").getParent_uuid());
        assertEquals(stored("Work").getUuid(), stored("Beta").getParent_uuid());
        assertEquals(2, dao.getBookmarks().size());
    }

    /** Hands the file to the screen as the system's file picker would (FileProvider caches an earlier test's dirs). */
    private void importFile(BookmarkActivity root, File file) throws Exception {
        // The static cache is cleared by reflection, and the provider is then created again for
        // the "hot.fiery.browser" authority.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("hot.fiery.browser", PackageManager.GET_META_DATA));
        // Mapping "html" to text/html gives the content URI a MIME type. The result is delivered
        // with request code 1 as the picked file.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("html", "text/html");
        root.onActivityResult(1, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(root, "hot.fiery.browser", file)));
        BrowserTestSupport.settle();
    }

    @Test
    public void aFileIntoAnExistingFolderTitlePutsItsLinksThere() throws Exception {
        BookmarkActivity root = start(BookmarkActivity.class, null);
        File file = new File(FileUtil.getBookmarkPath(), "more.html");
        // The file holds one H3 folder titled Work with a single Sports link, written in the
        // nested DL/DT bookmark format.
        Files.write(file.toPath(), ("<DL><p><DT><H3>Work</H3><DL><p>"
                + "<DT><A HREF=\"http://127.0.0.1:8/s\">Sports</A></DL><p></DL>").getBytes("UTF-8"));
        importFile(root, file);
        // Sports lands in the Work folder that already exists (uuid 222), and the folder count
        // stays at 2, so no second Work is made.
        assertEquals(222L, stored("Sports").getParent_uuid());
        assertEquals(2, dao.getFolders().size());
    }

    @Test
    public void aFolderTitledLikeALinkImportsAsAFolderShowingItsLinks() throws Exception {
        // A link titled News exists before the file brings in a folder with the same title.
        dao.addBookmark(item("News", "http://127.0.0.1:8/n"));
        BookmarkActivity root = start(BookmarkActivity.class, null);
        File file = new File(FileUtil.getBookmarkPath(), "news.html");
        Files.write(file.toPath(), ("<DL><p><DT><H3>News</H3><DL><p>"
                + "<DT><A HREF=\"http://127.0.0.1:8/s\">Sports</A></DL><p></DL>").getBytes("UTF-8"));
        importFile(root, file);
        // Row 0 is expected to be the News folder, not the News link, and opening it must list
        // Sports.
        row(root, 0).performClick();
        BookmarkActivity folder = next(root, BookmarkActivity.class);
        assertEquals("News", folder.tv_title.getText().toString());
        assertEquals("Sports", folder.adapter.items.get(0).getTitle());
    }

    @Test
    public void aFolderNamedLikeALinkIsAddedOnceAndASecondRefused() throws Exception {
        dao.addBookmark(item("News", "http://127.0.0.1:8/n"));
        BookmarkActivity root = start(BookmarkActivity.class, null);
        // The first save of a folder named News finishes the add screen. The second save is
        // refused and the screen stays open.
        for (int i = 0; i < 2; i++) {
            root.tv_add_folder.performClick();
            AHandleBookmarkActivity handle = next(root, AHandleBookmarkActivity.class);
            ((EditText) handle.findViewById(R.id.et_add_folder)).setText("News");
            handle.findViewById(R.id.btn_save).performClick();
            BrowserTestSupport.settle();
            assertEquals(i == 0, handle.isFinishing());
        }
        // The refusal is checked through the text of the custom toast's view.
        assertEquals(ResUtil.getString(R.string.shortcut_has_existed), ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.tv_custom_toast)).getText().toString());
        assertEquals("News", root.adapter.items.get(0).getTitle());
        // Four rows: the new News folder first, then Work, Alpha and the News link.
        assertEquals(4, root.adapter.items.size());
    }
}
