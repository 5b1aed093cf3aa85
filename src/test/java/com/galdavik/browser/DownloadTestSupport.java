package com.galdavik.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.mobile.downloader.DownloadManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.prefs.BrowserSettings;

/**
 * What the download tests share: a file server on 127.0.0.1 (HEAD, Range, ETag; "/v2" comes as
 * an octet-stream attachment named "v2-second.zip"; it can hold a body after its first half, or
 * cut it there), the app's dialogs and menus, and waiting for background work.
 */
public final class DownloadTestSupport {
    public static final byte[] BODY = new byte[96 * 1024];
    /** What a "*.png" path serves: a 1x1 image. */
    public static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");
    /** When set, a full GET sends half of the body (and a byte later) and waits for it. */
    public static volatile CountDownLatch hold;
    /** When set, the next full GET sends half of the body and closes the connection. */
    public static volatile boolean cut;
    public static HttpServer server;

    static {
        new Random(7).nextBytes(BODY);
    }

    private DownloadTestSupport() {
    }

    /**
     * Starts the server and waits until this test's downloader is set up. FileProvider keeps the
     * folders of the first test's app in a static cache; it is emptied for this test's folders.
     */
    public static String serve() throws Exception {
        hold = null;
        cut = false;
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", DownloadTestSupport::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        waitFor(() -> DownloadManager.getInstance().config != null && DownloadManager.getInstance().config
                .downloadPath.equals(BrowserSettings.getDownloadDir().getAbsolutePath()));
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void handle(HttpExchange exchange) throws java.io.IOException {
        byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? PNG : BODY;
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
        exchange.getResponseHeaders().set("ETag", "\"v1\"");
        if (exchange.getRequestURI().getPath().endsWith("/v2")) {
            exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"v2-second.zip\"");
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        }
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
        if (cut && from == 0) {
            cut = false;
            exchange.getResponseBody().write(body, 0, body.length / 2);
            throw new java.io.IOException("cut halfway"); // the server drops the connection
        }
        try (OutputStream out = exchange.getResponseBody()) {
            CountDownLatch latch = hold;
            if (latch != null && from == 0) {
                out.write(body, 0, body.length / 2);
                out.flush();
                Thread.sleep(600);
                out.write(body, body.length / 2, 1);
                out.flush();
                latch.await();
                from = body.length / 2 + 1;
            }
            out.write(body, from, body.length - from);
        } catch (Exception e) {
            // the client went away
        }
    }

    /** Makes the network Wi-Fi, so downloads start without the mobile-data question. */
    public static void useWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The dialog the screen shows last. */
    public static ACustomDialog dialog(FragmentActivity activity) {
        BrowserTestSupport.settle();
        ACustomDialog last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ACustomDialog && f.isAdded()) {
                last = (ACustomDialog) f;
            }
        }
        if (last == null) {
            throw new AssertionError("no dialog");
        }
        return last;
    }

    /** Presses OK in the last dialog. */
    public static void confirm(FragmentActivity activity) {
        dialog(activity).confirmButton.performClick();
        BrowserTestSupport.settle();
    }

    /** Picks the item with this label in the menu shown last. */
    public static void menu(String label) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        java.util.List<String> items = ((com.galdavik.browser.widget.dialog.AMenuDialog.MenuAdapter) list.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (label.equals(items.get(i))) {
                list.performItemClick(null, i, i);
                BrowserTestSupport.settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            BrowserTestSupport.idle(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
