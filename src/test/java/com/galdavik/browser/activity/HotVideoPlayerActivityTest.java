/*
 * Downloads a video through the app and opens it from the completion popup. The browser starts
 * first, then the local server and Wi-Fi, and a download of clip.mp4 is queued and confirmed. Once
 * the static toast appears, its open button must start the video action with a content URI for the
 * saved file. The player built from that intent is then finished, and the test checks that
 * finishing takes effect only after the main looper runs.
 */
package com.galdavik.browser.activity;

import static com.galdavik.browser.DownloadTestSupport.confirm;
import static com.galdavik.browser.DownloadTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.DownloadTestSupport;
import com.galdavik.browser.utils.DownloadUtil;
import com.galdavik.browser.widget.DownloadCompleteToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.prefs.BrowserSettings;

@RunWith(RobolectricTestRunner.class)
public class HotVideoPlayerActivityTest {

    @Test
    public void finishedVideoOpensThePlayerFromTheCompleteToast() throws Exception {
        BrowserActivity browser = BrowserTestSupport.startFromLauncher().get();
        // Comes after the browser starts, since serve waits up to 15 s for the downloader's config
        // to name this app's download folder.
        String base = DownloadTestSupport.serve();
        DownloadTestSupport.useWifi();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        // The toast is one static popup; a run before this one may have left its instance.
        DownloadCompleteToast.downloadCompleteToast = null;

        // Only the URL and the video/mp4 type are given; the other request fields stay null.
        DownloadUtil.addRequest(browser, base + "clip.mp4", null, "video/mp4", null);
        confirm(browser);
        waitFor(() -> DownloadCompleteToast.downloadCompleteToast != null);
        DownloadCompleteToast toast = DownloadCompleteToast.downloadCompleteToast;
        assertEquals("clip.mp4", toast.titleView.getText().toString());
        Uri video = FileProvider.getUriForFile(browser, browser.getPackageName(),
                new File(BrowserSettings.getDownloadDir(), "clip.mp4"));
        // The shadow player only prepares sources it has media info for; this registers the same
        // URI with 1000 ms of duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(browser, video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        toast.openButton.performClick();
        BrowserTestSupport.settle();

        Intent play = shadowOf(browser).getNextStartedActivity();
        assertEquals("hot.fiery.browser.video", play.getAction());
        assertEquals(video.toString(), play.getStringExtra("videoUrl"));
        HotVideoPlayerActivity player = Robolectric.buildActivity(HotVideoPlayerActivity.class, play).setup().get();
        player.finish();
        // Right after finish the player does not report finishing; after 300 ms of looper time it
        // does.
        assertFalse(player.isFinishing());
        BrowserTestSupport.idle(300);
        assertTrue(player.isFinishing());
    }
}
