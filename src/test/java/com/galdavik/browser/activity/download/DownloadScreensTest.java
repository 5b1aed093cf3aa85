/*
 * Drives the download screens against the local file server. Each test opens the download screen
 * with Wi-Fi on, queues files through DownloadUtil.addRequest and waits on the DownloadBean rows
 * of the first page's list. Helpers find a bean by file name, render its row through the adapter
 * to read the holder, and fire taps and long presses on the wrapped ListView. The rows show Resume
 * at status 193 and Retry at 400, and 200 counts as finished. Other tests open the files page's
 * kind lists, the offline pages list and the folder picker.
 */
package com.galdavik.browser.activity.download;

import static com.galdavik.browser.DownloadTestSupport.BODY;
import static com.galdavik.browser.DownloadTestSupport.confirm;
import static com.galdavik.browser.DownloadTestSupport.dialog;
import static com.galdavik.browser.DownloadTestSupport.menu;
import static com.galdavik.browser.DownloadTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.DownloadTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.DateUtil;
import com.galdavik.browser.utils.DownloadUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.FileUtil;
import com.galdavik.browser.widget.DownloadCompleteToast;
import com.galdavik.browser.widget.dialog.AMenuShareDialog;
import com.mobile.downloader.DownloadBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import app.prefs.BrowserSettings;
import de.greenrobot.event.EventBus;
import files.FileSizeFormatter;
import hot.fiery.browser.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {
    /**
     * Server root ending in a slash; the name passed to download() is appended to it.
     */
    private String base;
    private DownLoadActivity screen;
    private DownloadListFragment list;

    @Before
    public void openDownloads() throws Exception {
        BrowserTestSupport.prepareHost();
        base = DownloadTestSupport.serve();
        DownloadTestSupport.useWifi();
        screen = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        BrowserTestSupport.settle();
        // Page 0 of the pager is the download list that the helpers below read.
        list = (DownloadListFragment) screen.pagerAdapter.getItem(0);
    }

    private void download(String name) {
        DownloadUtil.addRequest(screen, base + name, null, null, null);
        // Image downloads start without a confirm dialog, and confirm throws when none is shown,
        // so it is pressed only for other names.
        if (!name.endsWith(".png")) {
            confirm(screen);
        }
    }

    /**
     * Linear search by file name; it returns null until the row exists, and the first match wins
     * if names repeat.
     */
    private DownloadBean bean(String name) {
        for (DownloadBean b : list.downloadList) {
            if (name.equals(b.fileName)) {
                return b;
            }
        }
        return null;
    }

    private File file(String name) {
        return new File(BrowserSettings.getDownloadDir(), name);
    }

    /**
     * Renders a fresh row with no convert view, so its holder reflects the bean's fields at the
     * moment of the call.
     */
    private View row(DownloadBean b) {
        return list.adapter.getView(list.downloadList.indexOf(b), null, list.lv_download_list.getWrappedList());
    }

    private void tap(DownloadBean b) {
        // The download list's item listener gets the list index plus one here, while the kind
        // lists below get the index as is.
        int position = list.downloadList.indexOf(b) + 1;
        list.lv_download_list.getWrappedList().performItemClick(row(b), position, position);
        BrowserTestSupport.settle();
    }

    private void longPress(DownloadBean b) {
        ListView rows = list.lv_download_list.getWrappedList();
        int position = list.downloadList.indexOf(b) + 1;
        // Calls the long-click listener directly; no settle follows, since menu() settles after
        // its pick.
        rows.getOnItemLongClickListener().onItemLongClick(rows, row(b), position, position);
    }

    /** Long-presses row i of a kind's list and picks label from its menu. */
    private static void kindMenu(DownloadListFileActivity kind, int i, int label) {
        ListView rows = kind.lv_download_list.getWrappedList();
        rows.getOnItemLongClickListener().onItemLongClick(rows, kind.adapter.getView(i, null, rows), i, i);
        menu(kind.getString(label));
    }

    /**
     * Text of the first date header: the downloading status while a file runs, and the creation
     * date once it is done.
     */
    private String header() {
        return ((TextView) list.adapter.getHeaderView(0, null, list.lv_download_list.getWrappedList())
                .findViewById(R.id.tv_date)).getText().toString();
    }

    private void finished(String name) {
        // Waits up to 15 s for status 200.
        waitFor(() -> bean(name) != null && bean(name).status == 200);
    }

    @Test
    public void listShowsProgressThenTheFileUnderItsDate_pauseResumeAndRedownload() throws Exception {
        // The server now sends half the body and one more byte, then blocks, which keeps this
        // download running.
        DownloadTestSupport.hold = new CountDownLatch(1);
        download("movie.txt");
        waitFor(() -> bean("movie.txt") != null && bean("movie.txt").downloadedBytes > 0);
        DownloadBean b = bean("movie.txt");
        DownloadListFragment.DownloadHolder holder = (DownloadListFragment.DownloadHolder) row(b).getTag();
        // The bar shows downloadedBytes * 100 / 98304; for example, 49153 bytes give 50.
        assertEquals(b.downloadedBytes * 100 / BODY.length, holder.pb_download.getProgress());
        assertEquals(screen.getString(R.string.download_status_downloading), header());

        tap(b);
        // Tapping a running row pauses it; if the status is not 193 right after the tap, a dialog
        // is taken to be asking first and its OK is pressed.
        if (b.status != 193) {
            confirm(screen);
        }
        waitFor(() -> b.status == 193);
        // Once released, the server writes the rest, but the paused download must not take it:
        // after 300 ms the file is still short.
        DownloadTestSupport.hold.countDown();
        BrowserTestSupport.idle(300);
        assertTrue(file("movie.txt").length() < BODY.length);
        // Resuming must end with a file equal to the body byte for byte; a Range request gets a
        // 206 with the rest from its start offset.
        tap(b);
        finished("movie.txt");
        assertArrayEquals(BODY, Files.readAllBytes(file("movie.txt").toPath()));
        holder = (DownloadListFragment.DownloadHolder) row(b).getTag();
        assertEquals(View.GONE, holder.pb_download.getVisibility());
        // Once finished, the bar is hidden and the header turns to the date of the bean's creation
        // time.
        assertEquals(DateUtil.getCurrentDate(b.createTime), header());

        // A one-byte file on disk makes Redownload fetch the whole body again, which the wait
        // checks by length.
        Files.write(file("movie.txt").toPath(), new byte[1]);
        longPress(b);
        menu(screen.getString(R.string.download_redownload));
        waitFor(() -> file("movie.txt").length() == BODY.length && bean("movie.txt").status == 200);
        assertArrayEquals(BODY, Files.readAllBytes(file("movie.txt").toPath()));

        tap(bean("movie.txt"));
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer intent's type follows the .txt name.
        assertEquals("text/plain", view.getType());
    }

    @Test
    public void aDownloadFinishingWhileListedShowsItsWholeSize() {
        download("done.txt");
        finished("done.txt");
        DownloadListFragment.DownloadHolder holder = (DownloadListFragment.DownloadHolder) row(bean("done.txt")).getTag();
        // The row is rendered after the download ends, and its progress must read 100%.
        assertEquals("100%", holder.tv_download_progress.getText().toString());
    }

    @Test
    public void aDownloadStartedOnTheEmptyListHidesTheEmptyViewAndEnablesEdit() {
        // The empty view shows when there are no rows; the first request must hide it and enable
        // the edit button.
        assertEquals(View.VISIBLE, list.v_download_empty.getVisibility());
        download("new.txt");
        waitFor(() -> bean("new.txt") != null);
        assertEquals(View.GONE, list.v_download_empty.getVisibility());
        assertTrue(screen.findViewById(R.id.iv_right_btn).isEnabled());
    }

    /** Deleting (from the gallery) the only image of a day drops that day's group and header. */
    @Test
    public void deletingTheOnlyImageOfADayDropsItsGroupFromTheImageList() {
        download("old.png");
        download("new.png");
        finished("old.png");
        finished("new.png");
        // Moves old.png back 24 hours so the two images fall on different days; the image list
        // then has two entries.
        bean("old.png").lastModified -= 24 * 3600 * 1000L; // downloaded the day before
        screen.vp_download.setCurrentItem(1);
        BrowserTestSupport.settle();
        ((DownloadFileFragment) screen.pagerAdapter.getItem(1)).layout4.performClick();
        DownloadListFileActivity images = Robolectric.buildActivity(DownloadListFileActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(2, images.adapter.getCount());
        // Event 9001 with the image's id as an Integer makes the image list drop that row;
        // afterwards one entry stays, headed by new.png's date.
        EventUtil.post(9001, Integer.valueOf(bean("old.png").id));
        BrowserTestSupport.settle();
        assertEquals(1, images.adapter.getCount());
        assertEquals(DateUtil.getCurrentDate(bean("new.png").lastModified), ((TextView) images.adapter
                .getHeaderView(0, null, images.lv_download_list.getWrappedList()).findViewById(R.id.tv_date)).getText().toString());
    }

    /** A row paused between two progress reports shows what is on disk, not the older report. */
    @Test
    public void aPausedRowShowsTheBytesOnDisk() {
        CountDownLatch release = new CountDownLatch(1);
        // This context is more specific than the shared "/" one, so it takes /half/ paths. It
        // promises the full length but writes half on a GET and holds until released, so the
        // download sits at exactly 49152 bytes.
        DownloadTestSupport.server.createContext("/half/", exchange -> {
            exchange.sendResponseHeaders(200, BODY.length);
            if ("GET".equals(exchange.getRequestMethod())) {
                exchange.getResponseBody().write(BODY, 0, BODY.length / 2);
                exchange.getResponseBody().flush();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            exchange.close();
        });
        // The saved name is the last path segment, part.txt.
        download("half/part.txt");
        waitFor(() -> file("part.txt").length() == BODY.length / 2);
        DownloadBean b = bean("part.txt");
        tap(b);
        if (b.status != 193) {
            confirm(screen);
        }
        waitFor(() -> b.status == 193);
        release.countDown();
        DownloadListFragment.DownloadHolder holder = (DownloadListFragment.DownloadHolder) row(b).getTag();
        // The row shows the 49152 bytes on disk against 98304, which gives 50%.
        assertEquals("50%", holder.tv_download_progress.getText().toString());
    }

    /** A stream that ends short of its length fails the row with the bytes on disk as its figures; Retry fetches the rest from them. */
    @Test
    public void aDownloadCutShortFailsAndRetryEndsIt() throws Exception {
        // The next full GET writes half the body and drops the connection; the download must end
        // at status 400.
        DownloadTestSupport.cut = true;
        download("short.txt");
        waitFor(() -> bean("short.txt") != null && bean("short.txt").status == 400);
        DownloadBean b = bean("short.txt");
        assertEquals(BODY.length / 2, file("short.txt").length());
        assertEquals("Retry", rowWord(b));
        DownloadListFragment.DownloadHolder holder = (DownloadListFragment.DownloadHolder) row(b).getTag();
        assertEquals("50%", holder.tv_download_progress.getText().toString());
        // The size label reads the bytes on disk, then the whole length.
        assertEquals(FileSizeFormatter.formatSize(BODY.length / 2) + " | " + FileSizeFormatter.formatSize(BODY.length), holder.tv_download_bytes.getText().toString());
        // cut cleared itself on the first GET, so the retry is served in full.
        tap(b);
        finished("short.txt");
        assertArrayEquals(BODY, Files.readAllBytes(file("short.txt").toPath()));
    }

    private String rowWord(DownloadBean b) {
        return ((TextView) row(b).findViewById(R.id.tv_download_btn_word)).getText().toString();
    }

    @Test
    public void rowButtonWordFollowsItsIcon() {
        // Holding the body keeps the download running long enough to read the Pause word.
        DownloadTestSupport.hold = new CountDownLatch(1);
        download("word.txt");
        waitFor(() -> bean("word.txt") != null && bean("word.txt").running);
        DownloadBean b = bean("word.txt");
        assertEquals("Pause", rowWord(b));
        tap(b);
        waitFor(() -> b.status == 193);
        assertEquals("Resume", rowWord(b));
        DownloadTestSupport.hold.countDown();
        // With the latch released and the server stopped, resuming cannot connect, and the row
        // must fail to Retry.
        DownloadTestSupport.server.stop(0);
        tap(b);
        waitFor(() -> b.status == 400);
        assertEquals("Retry", rowWord(b));
    }

    @Test
    public void deleteOneWithOrWithoutItsFileAndSeveralSelected() {
        // Each file finishes before the next one is requested.
        for (String name : new String[]{"a.txt", "b.txt", "c.txt", "d.txt"}) {
            download(name);
            finished(name);
        }
        longPress(bean("c.txt"));
        menu(screen.getString(R.string.b_base_delete));
        // Cancelling c.txt's delete must leave its row.
        dialog(screen).cancelButton.performClick();
        longPress(bean("a.txt"));
        menu(screen.getString(R.string.b_base_delete));
        // Clicking ly_check flips the dialog's option: a.txt loses its row but keeps its file,
        // while b.txt, deleted with the option left as it opened, loses both.
        dialog(screen).customView.findViewById(R.id.ly_check).performClick();
        confirm(screen);
        // 600 ms of looper time lets the delete finish before the counts are read.
        BrowserTestSupport.idle(600);
        longPress(bean("b.txt"));
        menu(screen.getString(R.string.b_base_delete));
        confirm(screen);
        BrowserTestSupport.idle(600);
        // c.txt and d.txt remain.
        assertEquals(2, list.downloadList.size());
        assertTrue(file("a.txt").exists());
        assertFalse(file("b.txt").exists());

        // The edit button enters select mode, where taps select rows and the delete button asks
        // once for both.
        screen.findViewById(R.id.iv_right_btn).performClick();
        tap(bean("c.txt"));
        tap(bean("d.txt"));
        list.tv_delete_confirm.performClick();
        confirm(screen);
        BrowserTestSupport.idle(600);
        assertEquals(0, list.downloadList.size());
        assertFalse(file("c.txt").exists() || file("d.txt").exists());
        // Posting event 6009 afterwards must not bring the deleted rows back.
        EventBus.getDefault().post(new EventInfo(6009, null, null, null));
        BrowserTestSupport.settle();
        assertEquals(0, list.downloadList.size());
    }

    @Test
    public void filesPageCountsKinds_andAKindsListRenamesSharesShowsDetailsAndDeletes() throws Exception {
        download("notes.txt");
        download("photo.png");
        finished("notes.txt");
        finished("photo.png");
        screen.vp_download.setCurrentItem(1);
        BrowserTestSupport.settle();
        DownloadFileFragment files = (DownloadFileFragment) screen.pagerAdapter.getItem(1);
        // tv_num1 counts the text file, tv_num4 the image, and tv_num2 neither.
        assertEquals("1 files", files.tv_num1.getText().toString());
        assertEquals("1 files", files.tv_num4.getText().toString());
        assertEquals("0 files", files.tv_num2.getText().toString());

        // layout1 opens the list of the text kind, which holds only notes.txt.
        files.layout1.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        DownloadListFileActivity kind = Robolectric.buildActivity(DownloadListFileActivity.class, open).setup().get();
        assertEquals(1, kind.adapter.getCount());
        ListView rows = kind.lv_download_list.getWrappedList();

        kindMenu(kind, 0, R.string.b_base_rename);
        EditText name = dialog(kind).customView.findViewById(R.id.et_download_name);
        name.setText("photo.png");
        // A name already taken shows the exists toast and leaves the dialog open, so the same
        // field is edited and confirmed again.
        confirm(kind);
        assertEquals(kind.getString(R.string.download_rename_exist), ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.tv_custom_toast)).getText().toString());
        name.setText("renamed.txt");
        confirm(kind);
        // Both files exist, so the rename did not overwrite photo.png.
        assertTrue(file("renamed.txt").exists() && file("photo.png").exists());
        assertEquals("renamed.txt", ((TextView) kind.adapter.getView(0, null, rows).findViewById(R.id.tv_download_file)).getText().toString());

        kindMenu(kind, 0, R.string.b_base_share);
        // The share menu shows as a fragment tagged share, holding an intent typed text/plain with
        // a stream that ends in the new name.
        AMenuShareDialog share = (AMenuShareDialog) kind.getSupportFragmentManager().findFragmentByTag("share");
        assertEquals("text/plain", share.intent.getType());
        assertTrue(share.intent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("renamed.txt"));
        share.dismiss();

        kindMenu(kind, 0, R.string.base_details);
        // The details dialog gives the full path of the renamed file.
        assertEquals(file("renamed.txt").getPath(), ((TextView) dialog(kind).customView
                .findViewById(R.id.tv_download_location)).getText().toString());
        confirm(kind);

        kindMenu(kind, 0, R.string.b_base_delete);
        confirm(kind);
        BrowserTestSupport.idle(600);
        assertEquals(0, kind.adapter.getCount());
        assertFalse(file("renamed.txt").exists());
    }

    /** A delete cancelled in a kind's list leaves its row out of the next one. */
    @Test
    public void aKindsListDeletesOnlyTheRowAskedFor() {
        download("one.txt");
        download("two.txt");
        finished("one.txt");
        finished("two.txt");
        screen.vp_download.setCurrentItem(1);
        BrowserTestSupport.settle();
        ((DownloadFileFragment) screen.pagerAdapter.getItem(1)).layout1.performClick();
        DownloadListFileActivity kind = Robolectric.buildActivity(DownloadListFileActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Cancel on row 0, then delete row 1: one row must stay, so the cancelled row is not
        // deleted along with the other.
        kindMenu(kind, 0, R.string.b_base_delete);
        dialog(kind).cancelButton.performClick();
        kindMenu(kind, 1, R.string.b_base_delete);
        confirm(kind);
        BrowserTestSupport.idle(600);
        assertEquals(1, kind.adapter.getCount());
    }

    @Test
    public void offlinePagesAreListedOpenInTheBrowserRenameAndDelete() throws Exception {
        // A file holding just a MIME header line in the offline folder is enough to be listed; the
        // wait covers the list's loading.
        File page = new File(FileUtil.getOfflinePath(), "page.mht");
        Files.write(page.toPath(), "MIME-Version: 1.0".getBytes());
        DOfflinePageActivity offline = Robolectric.buildActivity(DOfflinePageActivity.class).setup().get();
        waitFor(() -> offline.items.size() == 1);
        // Events catches the URL that the row click posts as event 4003.
        Events events = new Events();
        EventBus.getDefault().register(events);
        ListView rows = offline.lv_download_list.getWrappedList();
        rows.performItemClick(null, 0, 0);
        Intent browser = shadowOf(offline).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("file://" + page.getPath(), events.url);
        EventBus.getDefault().unregister(events);

        View row = offline.adapter.getView(0, null, rows);
        row.findViewById(R.id.iv_offline_list_more).performClick();
        menu(offline.getString(R.string.b_base_rename));
        ((EditText) dialog(offline).customView.findViewById(R.id.et_download_name)).setText("saved.mht");
        confirm(offline);
        // Waits until the one item carries the new name.
        waitFor(() -> offline.items.size() == 1 && offline.items.get(0).file.getName().equals("saved.mht"));

        offline.adapter.getView(0, null, rows).findViewById(R.id.iv_offline_list_more).performClick();
        menu(offline.getString(R.string.b_base_delete));
        confirm(offline);
        // The delete empties the list without waiting.
        assertEquals(0, offline.items.size());
        assertFalse(new File(FileUtil.getOfflinePath(), "saved.mht").exists());
    }

    private static String word(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void editModeTitleWordsNameWhatTheButtonsDoAndComeBack() throws Exception {
        download("a.txt");
        finished("a.txt");
        screen.findViewById(R.id.iv_right_btn).performClick();
        // In edit mode the title words turn to Select all and Done; back leaves edit mode and
        // restores Back and Edit.
        assertEquals("Select all Done", word(screen, R.id.tv_back_word) + " " + word(screen, R.id.tv_right_word));
        screen.onBackPressed();
        assertEquals("Back Edit", word(screen, R.id.tv_back_word) + " " + word(screen, R.id.tv_right_word));

        screen.vp_download.setCurrentItem(1);
        BrowserTestSupport.settle();
        ((DownloadFileFragment) screen.pagerAdapter.getItem(1)).layout1.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        DownloadListFileActivity kind = Robolectric.buildActivity(DownloadListFileActivity.class, open).setup().get();
        // The offline page is written only now, for the offline screen built next.
        Files.write(new File(FileUtil.getOfflinePath(), "page.mht").toPath(), "MIME-Version: 1.0".getBytes());
        DOfflinePageActivity offline = Robolectric.buildActivity(DOfflinePageActivity.class).setup().get();
        waitFor(() -> offline.items.size() == 1);
        // Both screens follow the same rule for their back word.
        for (Activity list : new Activity[]{kind, offline}) {
            list.findViewById(R.id.iv_right_btn).performClick();
            assertEquals("Select all", word(list, R.id.tv_back_word));
            list.onBackPressed();
            assertEquals("Back", word(list, R.id.tv_back_word));
        }
    }

    @Test
    public void chosenDownloadFolderTakesNewDownloads() {
        File folder = new File(FileUtil.getBasePath(), "MyDownloads");
        folder.mkdirs();
        DSelectFileActivity select = Robolectric.buildActivity(DSelectFileActivity.class).setup().get();
        // Clicks the folder's row by its index in currentFiles; entering the folder puts its name
        // in the title.
        select.lv_filepath.performItemClick(null, select.currentFiles.indexOf(folder), 0);
        assertEquals("MyDownloads", select.tv_title_settings.getText().toString());
        // OK takes the shown folder as the download folder and closes the picker.
        select.tv_ok.performClick();
        assertTrue(select.isFinishing());

        download("moved.txt");
        // The next download lands in the chosen folder in full.
        waitFor(() -> new File(folder, "moved.txt").length() == BODY.length);
    }

    @Test
    public void popupLeftByAFinishingScreenMakesWayForTheNextOne() {
        download("first.txt");
        finished("first.txt");
        // Finishing the screen and running 3.5 s of looper time leaves the first completion popup
        // behind.
        screen.finish();
        BrowserTestSupport.idle(3500);

        // The fields are reassigned so that download() and bean() work on the new screen.
        screen = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        list = (DownloadListFragment) screen.pagerAdapter.getItem(0);
        download("second.txt");
        finished("second.txt");
        // The latest popup must be the one for second.txt, and it must be showing.
        DownloadCompleteToast popup = (DownloadCompleteToast) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("second.txt", popup.titleView.getText().toString());
    }

    /** Hears the URL the offline page hands to the browser. */
    public static class Events {
        /**
         * Message of the last 4003 event.
         */
        String url;

        /**
         * EventBus calls onEvent for each posted EventInfo while this object is registered.
         */
        public void onEvent(EventInfo info) {
            if (info.getId() == 4003) {
                url = info.getMsg();
            }
        }
    }
}
