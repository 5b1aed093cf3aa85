/*
 * Tests the page engine through the browser's event bus and its dialogs. setUp marks the start
 * page as visited and then registers the test on the default EventBus, so every later EventInfo
 * lands in events. open() posts event 4003, then feeds the shadow history and
 * doUpdateVisitedHistory without onPageFinished, leaving the page still loading. Tests then fire
 * client callbacks by hand and check the posted ids, the stored history, the answers given to SSL
 * and sign-in handlers, request interception, the long-press menu, the video list, saved logins
 * and a download started in a new tab.
 */
package com.galdavik.browser.webcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galdavik.browser.BrowserTestSupport;
import com.galdavik.browser.DownloadTestSupport;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.bean.HistoryItem;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.PermissionUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.dialog.WebMenuDialog;
import com.mobile.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adblock.AdBlockManager;
import app.data.HistoryDao;
import app.prefs.BrowserSettings;
import app.tab.TabManager;
import de.greenrobot.event.EventBus;
import hot.fiery.browser.R;
import script.VideoSniffBridge;

/**
 * The page engine in the running browser: a URL loads in the current tab's MixedWebView, the
 * page callbacks of its TWebView become the tab's events and history, and the SSL, sign-in,
 * ad-block and long-press paths answer the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MixedWebViewTest {
    /**
     * A loopback URL on port 8080; the shadow web view records it and fetches nothing.
     */
    private static final String URL = "http://127.0.0.1:8080/page";
    /**
     * Filled in arrival order while the test is registered on the bus.
     */
    private final List<EventInfo> events = new ArrayList<>();
    private ActivityController<BrowserActivity> controller;
    private BrowserActivity activity;
    private MixedWebView mixed;

    @Before
    public void setUp() {
        controller = BrowserTestSupport.startFromLauncher();
        activity = controller.get();
        mixed = TabManager.getInstance(activity).getCurrentWebView();
        TWebView start = (TWebView) mixed.webHistory.getCurrent();
        // The start page reaching history is what makes the engine ready for other pages.
        shadowOf(start).getWebViewClient().doUpdateVisitedHistory(start, "file:///android_asset/start.html", false);
        // Registering after launch keeps the events posted during startup out of the list.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregisters before teardown so the process-wide default bus does not keep this test
        // instance between tests.
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
    }

    /**
     * EventBus of this package delivers by the method name onEvent and the parameter type.
     */
    public void onEvent(EventInfo info) {
        events.add(info);
    }

    /**
     * Returns the view that became current after the load, which may not be the view current
     * before it.
     */
    private TWebView open(String url) {
        EventUtil.post(4003, url);
        BrowserTestSupport.idle(300);
        TWebView page = (TWebView) mixed.webHistory.getCurrent();
        shadowOf(page).pushEntryToHistory(url);
        shadowOf(page).getWebViewClient().doUpdateVisitedHistory(page, url, false);
        return page;
    }

    /**
     * A null msg matches an event with this id whatever its message; otherwise the message must be
     * equal.
     */
    private boolean posted(int id, String msg) {
        for (EventInfo info : events) {
            if (info.getId() == id && (msg == null || msg.equals(info.getMsg()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Idles first so a dialog shown by a fragment transaction is attached; returns the first added
     * ACustomDialog, or null when none is shown.
     */
    private ACustomDialog shownDialog() {
        BrowserTestSupport.idle(100);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ACustomDialog && fragment.isAdded()) {
                return (ACustomDialog) fragment;
            }
        }
        return null;
    }

    /**
     * Fails with a clear assertion message instead of a NullPointerException later.
     */
    private ACustomDialog dialog() {
        ACustomDialog dialog = shownDialog();
        if (dialog == null) {
            throw new AssertionError("no dialog");
        }
        return dialog;
    }

    /**
     * Idles and settles so a pending history write finishes, then scans every stored row for an
     * exact URL match.
     */
    private boolean saved(String url) throws Exception {
        BrowserTestSupport.idle(200);
        BrowserTestSupport.settle();
        for (Object item : HistoryDao.getInstance().dao.queryForAll()) {
            if (url.equals(((HistoryItem) item).getUrl())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pageLoadsAndItsCallbacksBecomeTabEvents() {
        TWebView page = open(URL);
        assertEquals(URL, shadowOf(page).getLastLoadedUrl());
        // Opening alone must post 4022.
        assertTrue(posted(4022, null));

        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, URL, null);
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Local page");
        client.onPageCommitVisible(page, URL);
        client.onReceivedError(page, WebViewClient.ERROR_CONNECT, "refused", URL);
        client.onPageFinished(page, URL);
        // Stopping after the finish is part of the sequence, and one of the ids below has to come
        // from it.
        mixed.stopLoading();
        BrowserTestSupport.idle(300);
        // Only the ids and, where given, the messages are checked; the order of the events is not.
        assertTrue(posted(4005, URL));
        assertTrue(posted(4009, null));
        assertTrue(posted(4006, "Local page"));
        assertTrue(posted(4010, URL));
        assertTrue(posted(4011, URL));
        assertTrue(posted(4012, null));
        assertTrue(posted(4023, null));
    }

    @Test
    public void addressTypedWhileAPageIsStillLoadingIsTheOneLoaded() {
        // The first load is posted but never finished, so the second address arrives while a page
        // is still loading.
        EventUtil.post(4003, URL);
        BrowserTestSupport.idle(300);
        TWebView page = open(URL + "2");
        assertEquals(URL + "2", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void titledPagesGoToHistoryExceptInIncognito() throws Exception {
        TWebView page = open(URL);
        // The history row is expected once a title arrives; saved() waits for the write.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Local page");
        assertTrue(saved(URL));

        // Incognito stays on for the rest of this test, so the second titled page must not be
        // stored.
        BrowserSettings.setIncognito(true);
        TWebView hidden = open(URL + "2");
        shadowOf(hidden).getWebChromeClient().onReceivedTitle(hidden, "Hidden page");
        assertFalse(saved(URL + "2"));
    }

    @Test
    public void sslPromptAnswersThePage() {
        TWebView page = open(URL);
        // Slot 0 records proceed and slot 1 records cancel, so each answer can be checked on its
        // own.
        final boolean[] answer = new boolean[2];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answer[0] = true;
            }

            @Override
            public void cancel() {
                answer[1] = true;
            }
        };
        shadowOf(page).getWebViewClient().onReceivedSslError(page, handler, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, URL));
        // Cancel in the prompt must reach cancel() and leave proceed() uncalled.
        dialog().getView().findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(answer[1]);
        assertFalse(answer[0]);

        // The second error comes after a fresh page start, and this time confirm must reach
        // proceed().
        shadowOf(page).getWebViewClient().onPageStarted(page, URL, null);
        shadowOf(page).getWebViewClient().onReceivedSslError(page, handler, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, URL));
        dialog().getView().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(answer[0]);
    }

    @Test
    public void signInDialogPassesTypedCredentials() {
        TWebView page = open(URL);
        final List<String> answers = new ArrayList<>();
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public boolean useHttpAuthUsernamePassword() {
                // Returning false tells the browser there are no stored credentials to reuse, so
                // the dialog has to ask.
                return false;
            }

            @Override
            public void proceed(String user, String password) {
                answers.add(user + ":" + password);
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        shadowOf(page).getWebViewClient().onReceivedHttpAuthRequest(page, handler, "127.0.0.1", "private");
        View view = dialog().getView();
        ((EditText) view.findViewById(R.id.edit_input_username)).setText("ann");
        ((EditText) view.findViewById(R.id.edit_input_password)).setText("s3cret");
        view.findViewById(R.id.tv_dialog_confirm).performClick();
        // A one-element list shows proceed ran once with the typed pair and cancel never ran.
        assertEquals("[ann:s3cret]", answers.toString());
    }

    @Test
    public void adBlockStopsListedHostOnly() {
        TWebView page = open(URL);
        AdBlockManager.getInstance().filters.add("||ads.example.test^");
        try {
            WebViewClient client = shadowOf(page).getWebViewClient();
            // A non-null response stands in for the request; null lets the web view load it
            // normally.
            assertNotNull(client.shouldInterceptRequest(page, "http://cdn.ads.example.test/banner.js"));
            assertNull(client.shouldInterceptRequest(page, "http://127.0.0.1:8080/app.js"));
        } finally {
            AdBlockManager.getInstance().filters.clear();
        }
    }

    @Test
    public void longPressOnLinkOpensWebMenu() {
        TWebView page = open(URL);
        String link = "http://127.0.0.1:8080/next";
        // Makes the long press land on a link with this URL.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        page.performLongClick();
        // The WebView answers the href request by sending the message it was given.
        mixed.handler.obtainMessage().sendToTarget();
        BrowserTestSupport.idle(200);
        WebMenuDialog menu = (WebMenuDialog) activity.getSupportFragmentManager().findFragmentByTag("WebMenuDialog");
        // Finds the copy item by its label, so the test does not depend on the menu order.
        int copy = menu.adapter.data.indexOf(activity.getString(R.string.web_menu_copy_link));
        menu.mListView.performItemClick(null, copy, copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void foundVideosAreListedOnlyWhileDetectVideosIsOn() {
        TWebView page = open(URL);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The sniffing preference is read per resource, so changing it between the two loads
        // changes the outcome.
        SPUtils.put("download_resource_sniffer", false);
        client.onLoadResource(page, "http://127.0.0.1:8080/off.mp4");
        BrowserTestSupport.idle(100);
        assertTrue(TabManager.getInstance(activity).getCurrentTab().videoItems.isEmpty());
        SPUtils.put("download_resource_sniffer", true);
        client.onLoadResource(page, "http://127.0.0.1:8080/on.mp4");
        BrowserTestSupport.idle(100);
        // Only the resource loaded while the preference was on is listed, and only once.
        assertEquals("http://127.0.0.1:8080/on.mp4", TabManager.getInstance(activity).getCurrentTab().videoItems.get(0).url);
        assertEquals(1, TabManager.getInstance(activity).getCurrentTab().videoItems.size());
    }

    @Test
    public void pageLoginIsSavedAsSavePasswordsSays() {
        VideoSniffBridge bridge = open(URL).jsBridge;
        // The page script's key for this page: "autofill:127.0.0.1:8080" in its s52e form.
        String key = "246AWAyAxAqAYAcAnAn818q8K8y8n8p8n8p8n8q818z8p8z8p";
        // Under the default setting the save is asked about, and confirming stores the value.
        bridge.confirmSavePassword(key, "ann;1");
        dialog().getView().findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals("ann;1", bridge.getValue(key));
        // With save_password at 1, the value is stored without a dialog.
        SPUtils.put("save_password", 1);
        bridge.confirmSavePassword(key, "bob;2");
        assertNull(shownDialog());
        assertEquals("bob;2", bridge.getValue(key));
        // With save_password at 2, nothing is asked and the earlier value stays.
        SPUtils.put("save_password", 2);
        bridge.confirmSavePassword(key, "cy;3");
        assertNull(shownDialog());
        assertEquals("bob;2", bridge.getValue(key));
        // The login kept for bank.example is not this page's to read.
        String bank = "242AWAyAxAqAYAcAnAn81ASAWApAm8nAXA1AWAoAKAnAX";
        // The entry is written straight into preferences with the "js_interface_" prefix, so it
        // exists when the bridge is asked for it.
        SPUtils.put("js_interface_" + bank, "dee;4");
        assertNull(bridge.getValue(bank));
    }

    @Test
    public void newTabWhoseFirstLoadIsADownloadAsksAndDownloads() throws Exception {
        // Storage is granted up front so the download is not held at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.PERMISSION_STORAGE);
        DownloadTestSupport.useWifi();
        String url = DownloadTestSupport.serve() + "first.bin";
        // The new tab becomes current, which is why the next line reads the current web view.
        TabManager.getInstance(activity).insertTab(url);
        TWebView view = (TWebView) TabManager.getInstance(activity).getCurrentWebView().webHistory.getCurrent();
        // Calls the listener with an empty user agent, no Content-Disposition, an octet-stream
        // type and BODY's length, so the name has to come from the URL path.
        shadowOf(view).getDownloadListener().onDownloadStart(url, "", null, "application/octet-stream", DownloadTestSupport.BODY.length);
        TextView name = DownloadTestSupport.dialog(activity).customView.findViewById(R.id.tv_download_file);
        assertEquals("first.bin", name.getText().toString());
        DownloadTestSupport.confirm(activity);
        File file = new File(BrowserSettings.getDownloadDir(), "first.bin");
        DownloadTestSupport.waitFor(() -> file.length() == DownloadTestSupport.BODY.length);
        // Stops the shared server with no delay once the file is complete.
        DownloadTestSupport.server.stop(0);
    }
}
