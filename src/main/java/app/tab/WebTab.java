/*
 * Wraps a single browser tab around a MixedWebView and keeps its per-tab state: thumbnail, default
 * title, pending SSL errors, the SSL choice for the page, and found video items. initWebView
 * installs a listener that turns WebView callbacks into app events, usually only when this tab is
 * the current one in TabManager. Each titled visit is saved to history on a shared background pool
 * by SaveHistoryTask, which also fills in a missing bookmark icon. A tab is created either from a
 * URL or from a saved Bundle through restoreState, and destroy releases the WebView.
 */
package app.tab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceResponse;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.bean.BookmarkItem;
import com.galdavik.browser.bean.DownloadVideoItem;
import com.galdavik.browser.bean.HistoryItem;
import com.galdavik.browser.utils.DownloadUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.utils.PermissionUtil;
import com.galdavik.browser.webcore.MixedWebView;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.galdavik.browser.widget.video.CustomViewController;
import util.ResUtil;
import util.AppState;
import com.j256.ormlite.dao.Dao;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.data.BookmarkDao;
import app.data.HistoryDao;
import app.data.PostEventRunnable;
import app.prefs.BrowserSettings;
import db.BaseDao;
import webview.BrowserView;
import webview.WebViewListener;
import script.JsRunner;
import util.Logger;
import app.webview.WebViewConfig;

public class WebTab {
    /**
     * Holds the visit-time state shared by the listener callbacks and the SSL dialog on this tab.
     */
    public boolean ready = false;
    public MixedWebView webView;
    public CustomViewController customViewController = null;
    public Context context;
    public String defaultTitle = null;
    public byte[] thumbnail;
    /**
     * Holds the SSL error handlers that are waiting for the user's choice; they are answered all
     * at once when the dialog closes, or refused in destroy.
     */
    public List pendingSslErrors = new ArrayList();
    /**
     * SSL choice for the current page: 0 not yet asked, 1 continue, 2 cancel; onPageStarted resets
     * it to 0.
     */
    public int sslDecision = 0;
    /**
     * Last URL passed to onUpdateVisitedHistory, used to tell when the visited URL has really
     * changed.
     */
    public String lastSearch = "";
    /**
     * A cached thread pool shared by all tabs, so history saves from any tab run off the UI
     * thread.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * The copy-on-write list can be cleared from a callback while another thread reads or adds to
     * it.
     */
    public List<DownloadVideoItem> videoItems = new CopyOnWriteArrayList();

    /**
     * Compares by identity with the TabManager's current tab, so callbacks from background tabs
     * post nothing to the UI.
     */
    public static boolean isCurrentTab( WebTab tab) {
        return TabManager.getInstance(tab.context).getCurrentTab() == tab;
    }

    public WebTab(Context context) {
        this.context = context;

    }

    /**
     * Must run after webView is assigned: it applies picture mode, font size and user agent from
     * BrowserSettings, then installs the listener for this tab.
     */
    public final void initWebView() {
        // The WebView begins disabled when it is set up here.
        webView.setEnabled(false);
        WebViewConfig.applyPicMode(webView, BrowserSettings.getPicMode());
        WebViewConfig.applyFontSize(webView, BrowserSettings.getFontSelected());
        WebViewConfig.applyUserAgent(webView, BrowserSettings.isUaSelected());
        webView.setWebViewListener(new WebViewListener() {
            @Override
            public void onPageStarted(String url) {
                // A new page load clears the earlier SSL choice, so the next certificate error
                // asks the user again.
                sslDecision = 0;
                if (isCurrentTab(WebTab.this)) {
                    EventUtil.post(4005, url);
                    EventUtil.post(8002);
                    // Script 1 runs at page start, script 3 when a title is saved, and script 2 at
                    // page finish.
                    JsRunner.runScript(1, webView, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                if (isCurrentTab(WebTab.this)) {
                    EventUtil.post(4008, url);
                }
                // Returning false leaves the navigation to the WebView; only the event is posted.
                return false;
            }

            @Override
            public void onSaveTitle(BrowserView view, String url, String title) {
                // Stores the URL and the time only when the URL differs from the stored one, so a
                // reload does not refresh lastTime.
                String lastUrl = SPUtils.getString("lastUrl", "");
                if (!lastUrl.equals(url)) {
                    SPUtils.put("lastUrl", url);
                    SPUtils.put("lastTime", System.currentTimeMillis());
                }

                // Nothing is recorded in incognito mode or for an empty title.
                if(!BrowserSettings.isIncognito()&&!TextUtils.isEmpty(title)){

                    // The back-forward list's current item supplies the URL, title and favicon for
                    // the record in place of the values passed in.
                    WebHistoryItem webHistoryItem = ((MixedWebView) view).copyBackForwardList().getCurrentItem();
                    if (webHistoryItem != null) {
                        url = webHistoryItem.getUrl();
                        title = webHistoryItem.getTitle();

                        if(!TextUtils.isEmpty(title)){
                            byte[] bytesFromBitmap=ImageUtil.getBytesFromBitmap(webHistoryItem.getFavicon());
                            // The favicon is turned into bytes here on the calling thread, and the
                            // database work runs later on the shared pool.
                            executor.execute( new SaveHistoryTask(url,title,bytesFromBitmap) );
                        }
                    }

                    JsRunner.runScript(3, webView, url);
                }
            }

            @Override
            public void onPageFinished(String url) {
                if (isCurrentTab(WebTab.this)) {
                    EventUtil.post(4011, url);

                    JsRunner.runScript(2, webView, url);
                }
            }

            @Override
            public void onLoadCancelled(String url) {
                EventUtil.post(4023);
            }

            @Override
            public void onShowFileChooser(ValueCallback<?> filePathCallback, String acceptType, WebChromeClient.FileChooserParams fileChooserParams) {
                if (isCurrentTab(WebTab.this)) {
                    EventUtil.post(4013);
                    EventUtil.post(8002);
                }
            }

            @Override
            public void onReceivedIcon(Bitmap icon) {
                if (isCurrentTab(WebTab.this)) {
                    EventUtil.post(4007, icon);
                }
            }

            @Override
            public void setPageReady(boolean isError) {
                // Unlike the other callbacks, event 4002 is posted for every tab, and event 4001
                // only for an error on the current tab.
                if (isError && WebTab.this.equals(TabManager.getInstance(context).getCurrentTab())) {
                    EventUtil.post(4001);
                }
                EventUtil.post(4002);
            }

            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, long contentLength) {
                // The download request waits until the storage permission is granted; a denial
                // does nothing.
                PermissionUtil.requestPermission((Activity) context, PermissionUtil.PERMISSION_STORAGE, new PermissionUtil.PermissionListener() {
                    @Override
                    public void onGranted() {
                        // The tab may have been destroyed while the permission prompt was showing.
                        if (webView == null) {
                            return;
                        }
                        if (isCurrentTab(WebTab.this)) {
                            DownloadUtil.addRequest(context, url, contentDisposition, mimetype, webView.getOriginUrl());
                        }

                        // A download whose URL differs from the page URL also posts event 4001.
                        if (url != null && !url.equals(webView.getUrl())) {
                            EventUtil.post(4001);
                        }
                        EventUtil.post(4010);
                    }

                    @Override
                    public void onDenied() {
                    }
                });

            }

            @Override
            public boolean onUpdateVisitedHistory(String url) {

                // Found video items are dropped only when the visited URL differs from the
                // previous one, so repeat reports keep the list.
                if (!TextUtils.equals(url, WebTab.this.lastSearch)) {
                    if (WebTab.this.videoItems != null) {
                        WebTab.this.videoItems.clear();
                    }
                }

                EventUtil.post(4022);
                lastSearch = url;
                return false;
            }

            @Override
            public void updateSlideState() {

            }

            @Override
            public void onReceivedSslError(Object handler, SslError error) {
                // Once the user has chosen for this page, later errors are answered at once with
                // the same choice and no dialog.
                if (sslDecision != 0) {
                    if (webView != null) {
                        webView.handleSslError(handler, sslDecision == 1);
                    }
                } else {
                    // Only the first pending error opens the dialog; later ones just join the
                    // queue, so one answer covers them all.
                    if (pendingSslErrors.size() == 0) {
                        new ACustomDialog.Builder(context)
                                .setTitle(R.string.web_security_warning)
                                .setMessage(R.string.web_ssl_warnings_header)
                                .setCancelable(false)
                                .setPositiveButton(R.string.b_base_continue, new ACustomDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(ACustomDialog dialog) {
                                        // Continue answers every queued handler with proceed,
                                        // records choice 1 for the page, and empties the queue.
                                        dialog.forceDismiss();
                                        Iterator iterator = pendingSslErrors.iterator();

                                        while (iterator.hasNext()) {
                                            Object next = iterator.next();
                                            if (webView != null) {
                                                webView.handleSslError(next, true);
                                            }
                                        }

                                        sslDecision = 1;
                                        pendingSslErrors.clear();
                                    }
                                })
                                .setNegativeButton(R.string.b_base_cancel, new ACustomDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(ACustomDialog dialog) {
                                        // Cancel refuses every queued handler, records choice 2
                                        // for the page, and empties the queue.
                                        dialog.forceDismiss();
                                        Iterator iterator = pendingSslErrors.iterator();

                                        while (iterator.hasNext()) {
                                            Object next = iterator.next();
                                            if (webView != null) {
                                                webView.handleSslError(next, false);
                                            }
                                        }

                                        sslDecision = 2;
                                        pendingSslErrors.clear();
                                    }
                                })
                                .create()
                                .show();
                    }

                    // The handler that opened the dialog is queued too, so the button handlers
                    // answer it along with the rest.
                    WebTab.this.pendingSslErrors.add(handler);
                }
            }

            @Override
            public void onReceivedTitle(String title) {
                if (isCurrentTab(WebTab.this)) {
                    EventUtil.post(4006, title);
                }
            }

            @Override
            public void onPageLoadRequested(String url) {
                if (isCurrentTab(WebTab.this)) {
                    EventUtil.post(4010, url);
                }
            }

            @Override
            public void onHideCustomView() {
                if (customViewController != null) {
                    customViewController.onHideCustomView();
                }
            }

            @Override
            public void onShowCustomView(View view, Object callback) {
                // The controller is built on the first fullscreen request and reused for later
                // ones.
                if (WebTab.this.customViewController == null) {
                    WebTab.this.customViewController = new CustomViewController((Activity) context);
                }
                customViewController.onShowCustomView(webView, view, callback);
            }

            @Override
            public void onReceiveError() {
                if (isCurrentTab(WebTab.this)) {
                    EventUtil.post(4012);
                }
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(String url) {
                // Returning null leaves every request to the WebView's normal loading.
                return null;
            }

            @Override
            public void onProgressChanged(int newProgress) {
                if (isCurrentTab(WebTab.this)) {
                    EventUtil.post(4009, newProgress);
                }
            }

            @Override
            public void onCreateWindow(BrowserView view, Object update) {

            }

            @Override
            public void removeWebView(BrowserView view) {

            }

            @Override
            public void onLoadResource(String url) {

            }
        });
    }

    /**
     * Saves one visited page into history on a worker thread, adding a row or updating the
     * existing row for the same URL and user, then fills in a missing bookmark icon for that URL.
     */
    public static class SaveHistoryTask implements Runnable {
        public String url;
        public String title;
        public byte[] iconBytes;


        public SaveHistoryTask(String url, String title, byte[] iconBytes) {
            this.url = url;
            this.title = title;
            this.iconBytes = iconBytes;
        }

        @Override
        public void run() {
            // Lowers this pool thread's priority so database work competes less with the UI.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            HistoryItem webHistoryItem = new HistoryItem();
            String url = this.url;
            if (url != null && url.endsWith("/")) {
                this.url = url.substring(0, url.length() - 1);
            }
            webHistoryItem.setUrl(this.url);
            webHistoryItem.setTitle(title);
            webHistoryItem.setIconBytes(iconBytes);
            webHistoryItem.setUserName(AppState.currentUser);
            webHistoryItem.setCreateAt(System.currentTimeMillis());
            HistoryDao historyDao=HistoryDao.getInstance();

            // The class lock keeps two tasks for the same URL from both finding no row and
            // inserting duplicates.
            synchronized (SaveHistoryTask.class) {
            try {
                HistoryItem item = (HistoryItem) ((Dao) historyDao.dao).queryBuilder().where()
                        .eq("url", webHistoryItem.getUrl()).and().eq("userName", AppState.currentUser).queryForFirst();

                // A repeat visit refreshes the time and title and increases the visit count by
                // one, for example from 3 to 4.
                if (item != null) {
                    item.setCreateAt(System.currentTimeMillis());
                    item.setVisitedTimes(item.getVisitedTimes() + 1);
                    item.setTitle(webHistoryItem.getTitle());
                    // An existing icon is kept when this visit brought none.
                    if (webHistoryItem.getIconBytes() != null) {
                        item.setIconBytes(webHistoryItem.getIconBytes());
                    }
                    historyDao.update(item);
                } else {
                    historyDao.insert(webHistoryItem);
                }
            } catch (Exception e) {
                Logger.e(e);
            }
            }

            // The follow-up runnable is posted to the main thread with the history DAO once the
            // lookup and write have finished.
            BrowserApplication.mainHandler.post(new PostEventRunnable(historyDao));


            BaseDao bookmarkDao=BookmarkDao.getInstance();
            String url1= webHistoryItem.getUrl();

            // When the bookmark DAO is null, or its query throws, the result is treated as no
            // bookmark.
            Object dao = bookmarkDao.dao;
            BookmarkItem bookmarkItem;
            if (dao != null) {
                try {
                    bookmarkItem = (BookmarkItem) ((Dao) dao).queryBuilder().where().eq("url", url1).and()
                            .eq("userName", AppState.currentUser).queryForFirst();
                } catch (Exception e) {
                    Logger.e(e);
                    bookmarkItem = null;
                }
            } else {
                bookmarkItem = null;
            }

            // An icon is copied only to a bookmark that has none, using the icon from this visit;
            // event 7007 is then posted.
            if (bookmarkItem != null&&bookmarkItem.getIconBytes()==null&&webHistoryItem.getIconBytes()!=null) {
                bookmarkItem.setIconBytes(webHistoryItem.getIconBytes());
                BookmarkDao.getInstance().update(bookmarkItem);
                EventUtil.post(7007);
            }


        }
    }

    /**
     * Releases the tab; after this webView is null, and getTitle falls back to defaultTitle.
     */
    public void destroy() {
        thumbnail = null;
        // Any SSL errors still waiting for a choice are refused here before the WebView goes away.
        Iterator iterator = pendingSslErrors.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (webView != null) {
                webView.handleSslError(next, false);
            }
        }

        pendingSslErrors.clear();
        if (webView != null) {
            // The listener is removed before onDestroy so the tab's callbacks stop firing during
            // teardown.
            webView.setWebViewListener(null);
            webView.onDestroy();
            webView = null;
        }
    }

    public String getTitle() {
        if (webView != null) {
            if ("file:///android_asset/start.html".equals(webView.getUrl())) {
                return this.context.getResources().getString(R.string.tab_item_default_title);
            }

            return !TextUtils.isEmpty(webView.getTitle()) && !"proj://home".equals(webView.getTitle())
                    ? webView.getTitle() : (TextUtils.isEmpty(webView.getUrl()) ? ResUtil.getString(R.string.tab_loading)
                    : webView.getUrl());
        } else {
            return !TextUtils.isEmpty(this.defaultTitle) ? this.defaultTitle : ResUtil.getString(R.string.tab_item_default_title);
        }
    }

    /**
     * False when there is no WebView or no URL yet.
     */
    public boolean isStartPage(){
        if (webView != null&&webView.getUrl()!=null) {
            return webView.getUrl().endsWith("file:///android_asset/start.html");
        }
        return false;
    }

    public WebTab restoreState(Bundle state) {
        // A non-null but empty Bundle gives a new blank WebView, while any other value, null
        // included, is passed to the constructor that takes a state.
        if (state != null && state.size() == 0) {
            webView = new MixedWebView(context);
        } else {
            webView = new MixedWebView(context, state);
        }

        initWebView();
        return this;
    }

    /**
     * The WebView is built and given its URL before initWebView, so the listener is installed just
     * after loadUrl is called.
     */
    public WebTab(Context context, String url) {
        this.context = context;
        webView = new MixedWebView(this.context);
        // No URL is loaded when it is empty or is the start page.
        if (!TextUtils.isEmpty(url) && !"file:///android_asset/start.html".equals(url)) {
            webView.loadUrl(url);
        }

        initWebView();


    }
}
