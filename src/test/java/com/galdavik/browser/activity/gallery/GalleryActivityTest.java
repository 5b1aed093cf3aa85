/*
 * Robolectric tests of the image viewer, run against the local server from DownloadTestSupport.
 * The first test saves a web image, downloads three more files, and opens one from the download
 * list. It then swipes, shares and deletes in the viewer and checks that the download list
 * follows. The second test checks that an image intent that arrives while the storage permission
 * is still pending replaces the first one. Both tests begin with BrowserTestSupport.prepareHost.
 * The swipe helper feeds raw touch events to the pager and idles the looper so the page change has
 * landed before the title is read.
 */
package com.galdavik.browser.activity.gallery;

import static com.galdavik.browser.DownloadTestSupport.PNG;
import static com.galdavik.browser.DownloadTestSupport.confirm;
import static com.galdavik.browser.DownloadTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.DownloadTestSupport;
import com.galdavik.browser.activity.download.DownLoadActivity;
import com.galdavik.browser.activity.download.DownloadListFragment;
import com.galdavik.browser.utils.DownloadUtil;
import com.galdavik.browser.utils.PermissionUtil;
import com.galdavik.browser.widget.dialog.AMenuShareDialog;
import com.mobile.downloader.DownloadBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import app.prefs.BrowserSettings;
import hot.fiery.browser.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void savedImagesOpenInTheViewer_swipeShareDeleteAndSaveAWebImage() throws Exception {
        BrowserTestSupport.prepareHost();
        Application app = RuntimeEnvironment.getApplication();
        // Storage is granted before any activity starts. The second test instead starts without it
        // and grants it later through grantAsked.
        shadowOf(app).grantPermissions(PermissionUtil.PERMISSION_STORAGE);
        // serve returns the base address that every file name below is appended to.
        String base = DownloadTestSupport.serve();
        DownloadTestSupport.useWifi();

        // An image opened with a page address in the "data" extra shows the save button. The test
        // expects the saved file to be named after the last path segment, web.png.
        Intent web = new Intent(app, GalleryActivity.class).setData(Uri.parse(base + "web.png"))
                .putExtra("data", "http://127.0.0.1/page");
        GalleryActivity external = Robolectric.buildActivity(GalleryActivity.class, web).setup().get();
        assertEquals(View.VISIBLE, external.iv_gallery_bottom_bar_save.getVisibility());
        external.iv_gallery_bottom_bar_save.performClick();
        File saved = new File(BrowserSettings.getDownloadDir(), "web.png");
        // Only the length is awaited here. The byte comparison comes at the end, after the delete,
        // so it also shows that the delete left this file alone.
        waitFor(() -> saved.length() == PNG.length);

        DownLoadActivity screen = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        DownloadListFragment list = (DownloadListFragment) screen.pagerAdapter.getItem(0);
        DownloadUtil.addRequest(screen, base + "one.png", null, null, null);
        DownloadUtil.addRequest(screen, base + "two.png", null, null, null);
        DownloadUtil.addRequest(screen, base + "notes.txt", null, null, null);
        confirm(screen);
        // Four entries: web.png saved above plus the three requests, each of which must reach
        // status 200.
        waitFor(() -> list.downloadList.size() == 4 && list.downloadList.stream().allMatch(b -> b.status == 200));
        // The server is stopped once everything has finished, so the viewer below works only from
        // files on disk.
        DownloadTestSupport.server.stop(0);

        DownloadBean one = list.downloadList.stream().filter(b -> "one.png".equals(b.fileName)).findFirst().get();
        ListView rows = list.lv_download_list.getWrappedList();
        // List view positions are one ahead of download list indexes, so the row is clicked at
        // index plus one and its view is built from index plus one minus one.
        int position = list.downloadList.indexOf(one) + 1;
        rows.performItemClick(list.adapter.getView(position - 1, null, rows), position, position);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals("hot.fiery.browser.gallery", open.getAction());
        ActivityController<GalleryActivity> viewer = Robolectric.buildActivity(GalleryActivity.class, open).setup();
        GalleryActivity gallery = viewer.get();
        // Three images: web.png, one.png and two.png. notes.txt is not counted.
        assertEquals(3, gallery.adapter.getCount());
        // The title is the 1-based index of the tapped image over the total; for example, index 0
        // gives "1/3".
        assertEquals(gallery.images.indexOf(gallery.images.stream().filter(b -> b.id == one.id).findFirst().get()) + 1
                + "/3", gallery.mTitle.getText().toString());
        // Waits until the first page's loading view is gone before the pager is touched.
        waitFor(() -> gallery.mGalleryViewPager.getChildCount() > 0 && gallery.mGalleryViewPager.getChildAt(0)
                .findViewById(R.id.image_detail_loadingview).getVisibility() == View.GONE);

        gallery.mCling.performClick();
        // Starting from page 0, one right-to-left swipe lands on index 1, which gives "2/3".
        gallery.mGalleryViewPager.setCurrentItem(0);
        swipe(gallery.mGalleryViewPager);
        assertEquals("2/3", gallery.mTitle.getText().toString());
        DownloadBean shown = gallery.images.get(1);

        gallery.mBottomBarLeft.performClick();
        BrowserTestSupport.settle();
        AMenuShareDialog share = (AMenuShareDialog) gallery.getSupportFragmentManager().findFragmentByTag("share");
        // The shared stream must point at the image now on screen, identified by its file name.
        assertTrue(share.intent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(shown.fileName));
        share.dismiss();

        // The delete only happens after confirm; the count then drops from 3 to 2 and the file is
        // gone from disk.
        gallery.mBottomBarRight.performClick();
        confirm(gallery);
        assertEquals(2, gallery.adapter.getCount());
        assertFalse(new File(Uri.parse(shown.fileUri).getPath()).exists());
        // The download list is checked after the viewer pauses and stops: 4 entries minus the
        // deleted one gives 3.
        viewer.pause().stop();
        BrowserTestSupport.settle();
        assertEquals(3, list.downloadList.size());
        assertArrayEquals(PNG, Files.readAllBytes(saved.toPath()));
    }

    /** An image sent while storage is still asked for is the one shown once it is granted. */
    @Test
    public void anImageSentWhileStorageIsAskedForShowsOnceGranted() {
        BrowserTestSupport.prepareHost();
        Application app = RuntimeEnvironment.getApplication();
        // This viewer starts without storage permission, so b.png arrives through newIntent before
        // the grant.
        ActivityController<GalleryActivity> viewer = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(app, GalleryActivity.class).setData(Uri.parse("http://127.0.0.1/a.png"))).setup();
        viewer.newIntent(new Intent(app, GalleryActivity.class).setData(Uri.parse("http://127.0.0.1/b.png")));
        GalleryActivity gallery = viewer.get();
        BrowserTestSupport.grantAsked(gallery);
        BrowserTestSupport.settle();
        // Only the later image is shown, as the single page of "1/1".
        assertEquals("http://127.0.0.1/b.png", gallery.images.get(0).fileUri);
        assertEquals("1/1", gallery.mTitle.getText().toString());
    }

    /** A finger moving from the right edge to the left one. */
    private static void swipe(View pager) {
        // The gesture goes down at 90% of the width, makes ten moves 10 ms apart that each go a
        // further x/12 left, and lifts at x/6 after 110 ms. With a width of 1000, x is 900 and the
        // moves end at 900 - 750 = 150, where the finger lifts.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float x = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * x / 12, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x / 6, y, 0));
        // Idles long enough for the pager to finish settling on the new page.
        BrowserTestSupport.idle(600);
    }
}
