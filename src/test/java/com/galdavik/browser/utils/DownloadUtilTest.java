/*
 * Runs DownloadUtil against a local HTTP server from DownloadTestSupport and reads the dialogs it
 * raises. The tests cover the confirmation dialog's file name, size and button contrast; a second
 * network prompt until useWifi is called; an overwrite prompt for an existing file; and names
 * taken from Content-Disposition or from the MIME type. They also cover a URL whose extension has
 * no known type, and handing the URL to an external download app chosen in settings. Downloads
 * finish asynchronously, so waitFor polls the target file's length before its bytes are compared
 * with BODY.
 */
package com.galdavik.browser.utils;

import static com.galdavik.browser.DownloadTestSupport.BODY;
import static com.galdavik.browser.DownloadTestSupport.confirm;
import static com.galdavik.browser.DownloadTestSupport.dialog;
import static com.galdavik.browser.DownloadTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.DownloadTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.activity.settings.ADownloadConfigActivity;
import com.galdavik.browser.activity.settings.SettingsTest;
import com.galdavik.browser.widget.dialog.ACustomDialog;

import androidx.core.graphics.ColorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import app.prefs.BrowserSettings;
import hot.fiery.browser.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {

    @Test
    public void pageDownloadIsConfirmedWithNameAndSizeSavedAndOverwrittenOnlyWhenAsked() throws Exception {
        BrowserActivity activity = BrowserTestSupport.startFromLauncher().get();
        // serve() gives the server's base URL, to which a path is appended.
        String url = DownloadTestSupport.serve() + "report.txt";
        File file = new File(BrowserSettings.getDownloadDir(), "report.txt");

        // No Content-Disposition is given, so the name has to come from the URL; the last argument
        // is a page URL.
        DownloadUtil.addRequest(activity, url, null, "text/plain", "http://127.0.0.1/page");
        ACustomDialog ask = dialog(activity);
        TextView size = ask.customView.findViewById(R.id.tv_file_size);
        // The size is filled in after the dialog appears, so the test waits until the field is
        // visible and non-empty.
        waitFor(() -> size.getVisibility() == View.VISIBLE && size.getText().length() > 0);
        assertEquals("report.txt", ((TextView) ask.customView.findViewById(R.id.tv_download_file)).getText().toString());
        // The expected text fixes the label, the unit and the single decimal place of the size.
        assertEquals("Size: 96.0 KB", size.getText().toString());
        assertReadable(ask);
        // The first confirm is answered with the network prompt because useWifi has not yet been
        // called in this test.
        confirm(activity);
        assertEquals(activity.getString(R.string.download_network_confirm), dialog(activity).message);
        confirm(activity);
        waitFor(() -> file.length() == BODY.length);
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));

        // From here the connection counts as Wi-Fi, so the network prompt should not come back.
        DownloadTestSupport.useWifi();
        // Shrinks the saved file to one byte, so a full-length file afterwards proves it was
        // overwritten in place.
        Files.write(file.toPath(), new byte[]{1});
        DownloadUtil.addRequest(activity, url, null, "text/plain", null);
        // The first confirm passes the name dialog; the overwrite question follows it.
        confirm(activity);
        assertEquals(activity.getString(R.string.download_exist_alert), dialog(activity).message);
        confirm(activity);
        waitFor(() -> file.length() == BODY.length);
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
    }

    /** The confirm button's word stands out from the dialog behind it. */
    private static void assertReadable(ACustomDialog ask) {
        // The cast requires the message body's background to be a ColorDrawable.
        int back = ((ColorDrawable) ask.messageBody.getBackground()).getColor();
        // ColorUtils.calculateContrast returns a ratio from 1 to 21; 4.5 is the WCAG AA minimum
        // for normal text.
        assertTrue(ColorUtils.calculateContrast(ask.confirmButton.getCurrentTextColor(), back) >= 4.5);
    }

    @Test
    public void atNightAnOctetStreamAttachmentKeepsItsZipName_aTypedLinkWithoutOneGetsTheTypes() throws Exception {
        BrowserActivity activity = BrowserTestSupport.startFromLauncher().get();
        String base = DownloadTestSupport.serve(), url = base + "v2";
        DownloadTestSupport.useWifi();
        EventUtil.post(5018);
        // A HEAD request fetches the headers a page download would carry, and they are passed on
        // just as a browser would supply them.
        HttpURLConnection head = (HttpURLConnection) new URL(url).openConnection();
        head.setRequestMethod("HEAD");
        DownloadUtil.addRequest(activity, url, head.getHeaderField("Content-Disposition"), head.getContentType(), null);
        ACustomDialog ask = dialog(activity);
        // The name comes from the Content-Disposition header, not from the "v2" path.
        assertEquals("v2-second.zip", ((TextView) ask.customView.findViewById(R.id.tv_download_file)).getText().toString());
        assertReadable(ask);
        confirm(activity);
        File file = new File(BrowserSettings.getDownloadDir(), "v2-second.zip");
        waitFor(() -> file.length() == BODY.length);
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));

        // A path with no extension and a text/plain type is expected to get ".txt" added.
        DownloadUtil.addRequest(activity, base + "notes", null, "text/plain", null);
        assertEquals("notes.txt", ((TextView) dialog(activity).customView.findViewById(R.id.tv_download_file)).getText().toString());
    }

    /** A bare URL whose extension has no known type is still asked about and downloaded. */
    @Test
    public void aLinkOfUnknownTypeIsConfirmedAndDownloaded() throws Exception {
        BrowserActivity activity = BrowserTestSupport.startFromLauncher().get();
        String url = DownloadTestSupport.serve() + "data.qqq";
        DownloadTestSupport.useWifi();
        // Only the URL is given: no headers or MIME type.
        DownloadUtil.startSimpleRequest(activity, url, null);
        confirm(activity);
        File file = new File(BrowserSettings.getDownloadDir(), "data.qqq");
        // The download counts as done when the file reaches BODY's length.
        waitFor(() -> file.length() == BODY.length);
    }

    @Test
    public void withADownloadManagerInstalledAndChosenThePageDownloadGoesToIt() throws Exception {
        BrowserActivity activity = BrowserTestSupport.startFromLauncher().get();
        // A bare PackageInfo installed in the shadow package manager is enough for the settings
        // screen to show the external download option.
        PackageInfo adm = new PackageInfo();
        adm.packageName = "com.dv.adm";
        shadowOf(activity.getPackageManager()).installPackage(adm);
        ADownloadConfigActivity settings = SettingsTest.open(ADownloadConfigActivity.class, null);
        assertEquals(View.VISIBLE, settings.item_settings_view_external_download.getVisibility());
        // Turns the external download option on before the request is made.
        SettingsTest.click(settings.item_settings_view_external_download);

        String url = DownloadTestSupport.serve() + "report.txt";
        DownloadUtil.addRequest(activity, url, null, "text/plain", "http://127.0.0.1/page");
        // With the option on, the confirmation dialog shows the third-party row.
        assertEquals(View.VISIBLE, dialog(activity).customView.findViewById(R.id.ll_download_third_party).getVisibility());
        confirm(activity);
        // The confirm sends the URL to that package's activity as an ACTION_VIEW intent, rather
        // than downloading it here.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("com.dv.adm.AEditor", sent.getComponent().getClassName());
        assertEquals(url, sent.getDataString());
    }
}
