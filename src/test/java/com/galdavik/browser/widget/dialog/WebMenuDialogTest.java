/*
 * Robolectric tests for the long-press menu on an image link, reusing MenuPopupDialogTest's
 * helpers. choose fakes the long press and the page's reply describing the link, checks the menu
 * header, then clicks the entry with the given label. The tests then check the gallery launch, the
 * saved file, the share text, the clipboard and the new tabs. image is an instance field so a test
 * can point it at a local server before calling choose.
 */
package com.galdavik.browser.widget.dialog;

import static com.galdavik.browser.widget.dialog.MenuPopupDialogTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;

import app.prefs.BrowserSettings;
import app.tab.TabManager;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.DownloadTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.activity.gallery.GalleryActivity;
import com.galdavik.browser.utils.PermissionUtil;
import com.galdavik.browser.webcore.MixedWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import hot.fiery.browser.R;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WebMenuDialogTest {
    static final String LINK = "http://127.0.0.1:9/next";
    String image = "http://127.0.0.1:9/cat.png";

    /** Long-presses an image link on the page and picks the entry with this label. */
    void choose(BrowserActivity activity, int label) {
        MixedWebView page = TabManager.getInstance(activity).getCurrentWebView();
        // Sets the hit test result that the long press reads: an image inside a link, with image
        // as its extra.
        shadowOf(innerWebView(activity)).setHitTestResult(
                ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, image));
        page.onLongClick(page);
        // The WebView answers the href request with the link, the image and its title.
        Message reply = page.handler.obtainMessage();
        // The reply is obtained from the page's own handler, so it takes the same path as the
        // WebView's answer to the href request.
        Bundle data = new Bundle();
        data.putString("url", LINK);
        data.putString("src", image);
        data.putString("title", "A cat");
        reply.setData(data);
        reply.sendToTarget();
        BrowserTestSupport.idle(300);
        WebMenuDialog menu = shown(activity, WebMenuDialog.class);
        // The header shows the title without its space, so "A cat" must read "Acat", and the URL
        // line shows the link.
        assertEquals("Acat", menu.tv_web_title.getText().toString());
        assertEquals(LINK, menu.tv_web_url.getText().toString());
        // Entries are found by label text rather than by fixed position. indexOf gives -1 when the
        // label is not in the list.
        int position = menu.menuEntries.indexOf(activity.getString(label));
        menu.mListView.performItemClick(null, position, position);
        BrowserTestSupport.idle(300);
    }

    static String shared(BrowserActivity activity) {
        AMenuShareDialog share = shown(activity, AMenuShareDialog.class);
        // Dismisses the share dialog and returns the text its intent carries.
        share.dismiss();
        BrowserTestSupport.idle(300);
        return share.intent.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void imageEntriesOpenSaveAndShareTheImage() throws Exception {
        BrowserActivity activity = openPage();
        // Points the image at the local download server so that saving fetches real bytes. useWifi
        // is called before any download starts.
        image = DownloadTestSupport.serve() + "cat.png";
        DownloadTestSupport.useWifi();
        choose(activity, R.string.web_menu_open_image);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(image, gallery.getDataString());

        // Storage permission is granted before the save entry is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.PERMISSION_STORAGE);
        choose(activity, R.string.web_menu_save_image);
        File saved = new File(BrowserSettings.getDownloadDir(), "cat.png");
        // Waits until the saved file is as long as the served PNG bytes, then stops the server.
        DownloadTestSupport.waitFor(() -> saved.length() == DownloadTestSupport.PNG.length);
        DownloadTestSupport.server.stop(0);

        choose(activity, R.string.web_menu_share_image);
        assertEquals(image, shared(activity));
    }

    @Test
    public void linkEntriesCopyShareAndOpenTheLink() {
        BrowserActivity activity = openPage();
        choose(activity, R.string.web_menu_copy_link);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.download_copy_success), toast());

        choose(activity, R.string.web_menu_share_link);
        assertEquals(LINK, shared(activity));

        TabManager tabs = TabManager.getInstance(activity);
        // Opening in the background adds a tab right after the current one and keeps PAGE in
        // front.
        choose(activity, R.string.web_menu_open_in_background);
        assertEquals(2, tabs.size());
        assertEquals(PAGE, tabs.getCurrentWebView().getUrl());
        assertEquals(LINK, tabs.tabs.get(tabs.currentIndex + 1).webView.getUrl());

        // Opening in a new window adds a third tab and makes it current, showing LINK.
        choose(activity, R.string.web_menu_open_new_window);
        assertEquals(3, tabs.size());
        assertEquals(LINK, tabs.getCurrentWebView().getUrl());
    }
}
