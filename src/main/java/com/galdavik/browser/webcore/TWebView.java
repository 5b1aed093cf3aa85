/*
 * A WebView that fixes its settings in the constructor and installs its own download listener,
 * WebViewClient and ChromeClient. Nearly every event goes to one WebViewListener, which may be
 * null and is checked before each call. BrowserView calls are translated into WebView operations,
 * with history returned as HistoryItem2 and hit tests returned as HitResult. Client callbacks set
 * the loading, pageFinished and loadError flags; requestFocusNodeHref fills spiderImageUrl for
 * getHitResult to read. onDestroy tears everything down and must be the last call made on an
 * instance.
 */
package com.galdavik.browser.webcore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebIconDatabase;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.EditText;

import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.UrlUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.ResUtil;

import hot.fiery.browser.R;

import app.prefs.BrowserSettings;
import app.history.HistoryItem2;
import model.HitResult;
import webview.BrowserView;
import webview.WebViewCallbacks;
import webview.WebViewListener;
import script.JsRunner;
import script.VideoSniffBridge;
import util.Logger;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class TWebView extends WebView  implements BrowserView {
    /**
     * Null until setWebViewListener is called, and set back to null first thing in onDestroy.
     */
    public WebViewListener listener = null;
    /**
     * Set by onPageStarted, and no code here sets it back to false. Together with pageFinished it
     * decides whether onDestroy stops a load.
     */
    public boolean loading = false;
    public boolean pageFinished = false;
    /**
     * Set by onReceivedError and cleared by loadUrl and reload. isLoadError reports it.
     */
    public boolean loadError = false;
    /**
     * Image URL found by the script that requestFocusNodeHref runs, used by getHitResult in place
     * of the platform hit result.
     */
    public String spiderImageUrl = null;
    public boolean windowMode = false;
    /**
     * Extra headers that loadUrl sends when the map is not empty. getRequestHeaders returns this
     * live map, not a copy.
     */
    public final Map<String, String> requestHeaders = new HashMap<>();
    /**
     * Exposed to page scripts as "phoenix". It receives the current page URL and every video URL
     * that onLoadResource detects.
     */
    public VideoSniffBridge jsBridge;

    public TWebView(Context context)  {
        this(context, null);
    }

    public TWebView(Context context, AttributeSet attrs) {
        // Fills in the platform's default webViewStyle attribute so all three constructors run the
        // same setup below.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public TWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // A minimum size of 1 leaves page font sizes practically unclamped.
        settings.setMinimumFontSize(1);
        settings.setMinimumLogicalFontSize(1);
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultFontSize(16);
        settings.setDefaultFixedFontSize(13);
        // onCreateWindow in ChromeClient fires only when multiple windows are supported, which is
        // off for preinstalled builds.
        settings.setSupportMultipleWindows(!CommonUtil.isPreInstallVersion());
        settings.setEnableSmoothTransition(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        // Mode 0 is Context.MODE_PRIVATE, so the database directory "db" is private to the app.
        settings.setDatabasePath(getContext().getDir("db", 0).getPath());
        settings.setDomStorageEnabled(true);
        // setSafeBrowsingEnabled exists only from API 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(false);
        }

        WebView.setWebContentsDebuggingEnabled(false);

        // HTTPS pages will not load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        CookieManager.getInstance().setAcceptCookie(true);

        // Third-party cookies are set on each WebView separately, so every instance has to enable
        // them itself.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        jsBridge = new VideoSniffBridge(this);

        // The name must match the removeJavascriptInterface call in onDestroy.
        addJavascriptInterface(jsBridge, "phoenix");
        setHorizontalScrollBarEnabled(false);
        // Do Not Track is read once at construction, so a later change to the setting only applies
        // to views created afterwards.
        boolean isDoNotTrack = BrowserSettings.isDoNotTrack();
        if (isDoNotTrack) {
            requestHeaders.put("DNT", "1");
        } else {
            requestHeaders.remove("DNT");
        }

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (listener != null)
                    listener.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
            }
        });

        setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // The bridge is kept in step with each history update so video reports carry the
                // current page URL.
                jsBridge.pageUrl = url;
                if (null != listener) {
                    // The back-forward list's current URL is preferred when it exists, and the
                    // callback's url is the fallback.
                    WebHistoryItem item = copyBackForwardList().getCurrentItem();
                    if (item != null && item.getUrl() != null) listener.onUpdateVisitedHistory(item.getUrl());
                    else listener.onUpdateVisitedHistory(url);
                    // onPageCommitVisible only exists from API 23, so on older devices
                    // onPageLoadRequested is raised here instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (null != listener) {
                            listener.onPageLoadRequested(url);
                        }
                    }
                }

            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, final String host, final String realm) {
                String username = null;
                String password = null;
                boolean reuseHttpAuthUsernamePassword
                        = handler.useHttpAuthUsernamePassword();

                // Stored credentials are used only when the handler allows reuse and the store
                // returns exactly a username and a password.
                if (reuseHttpAuthUsernamePassword && view != null) {
                    String[] credentials = view.getHttpAuthUsernamePassword(host, realm);
                    if (credentials != null && credentials.length == 2) {
                        username = credentials[0];
                        password = credentials[1];
                    }
                }

                // With both values present the request proceeds at once and no dialog is shown.
                if (username != null && password != null) {
                    handler.proceed(username, password);
                }else {
                    final View v = ResUtil.inflate(R.layout.dialog_authentication_item);
                    // At most one of the stored values may be present here, and it is prefilled so
                    // the user only types the missing one.
                    if (username != null) {
                        ((EditText) v.findViewById(R.id.edit_input_username)).setText(username);
                    }

                    if (password != null) {
                        ((EditText) v.findViewById(R.id.edit_input_password)).setText(password);
                    }
                    String dialogTitle = String.format(getContext().getResources().getString(R.string.authentication_dialog_title), host);

                    ACustomDialog.Builder builder = new ACustomDialog.Builder(getContext());
                    builder.setNegativeButton(R.string.s_settings_dialog_cancel, null);
                    builder.setTitle(dialogTitle);
                    builder.setMessage("");
                    builder.setView(v);
                    final ACustomDialog dialog = builder.create();

                    builder.setPositiveButton(R.string.s_settings_dialog_ok, new ACustomDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(ACustomDialog dialog) {
                            // The dismiss listener is cleared first so the cancel it would call
                            // cannot follow the proceed below.
                            dialog.dismissListener = null;
                            dialog.forceDismiss();
                            String nm = ((EditText) v.findViewById(R.id.edit_input_username)).getText().toString();
                            String pwd = ((EditText) v.findViewById(R.id.edit_input_password)).getText().toString();

                            // Saving the pair lets a later request for the same host and realm
                            // proceed automatically through the reuse path above.
                            setHttpAuthUsernamePassword(host, realm, nm, pwd);
                            handler.proceed(nm, pwd);
                        }
                    });
                    builder.setNegativeButton(R.string.s_settings_dialog_cancel, new ACustomDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(ACustomDialog dialog) {
                            dialog.forceDismiss();
                            handler.cancel();
                        }
                    });
                    // Any dismissal while this listener is still attached cancels the
                    // authentication request.
                    dialog.setDismissListener(new ACustomDialog.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            handler.cancel();
                        }
                    });
                    dialog.show();

                    v.findViewById(R.id.edit_input_username).requestFocus();
                }
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                if (listener != null) {
                    listener.onLoadResource(url);
                }

                // Sniffing is decided by the host of the page URL, not by the host of the resource
                // being loaded.
                String pageUrl = getUrl();
                JsRunner runner = JsRunner.instance;
                // pages on these domains are not sniffed for video resources
                boolean skipSniffing = false;
                // The match is by substring, so a host containing any listed string anywhere is
                // skipped. If UrlUtil.getHost throws, or returns null so that contains throws, the
                // exception is caught and sniffing goes ahead.
                try {
                    String[] skipDomains = {"xnxx", "xvideos", "pornhub", "youporn.", "redtube.", "spankbang.", "vimeo.",
                            "xhamster", "xhbranch", "youporn", "redtube", "twitter.com", "facebook.com",
                            "instagram.com"};
                    String domain = UrlUtil.getHost(pageUrl);
                    for (String skipDomain : skipDomains) {
                        if (domain.contains(skipDomain)) {
                            skipSniffing = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!skipSniffing && jsBridge != null) {
                    //cache video urls
                    for (String mime: VideoSniffBridge.VIDEO_SUFFIXES) {
                        try {
                            URL theURL = new URL(url);
                            if (theURL.getPath().endsWith(mime)) {
                                jsBridge.OnVideoFound(url, view.getTitle());
                            }
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    }
                }
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);

                if (null != listener) {
                    listener.onPageLoadRequested(url);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reaching onPageFinished suppresses error forwarding in onReceivedError until the
                // next onPageStarted.
                pageFinished = true;
                if (null != listener) {
                    listener.onPageFinished(url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load resets pageFinished so that onReceivedError and onDestroy see the
                // page as in progress.
                loading = true;
                pageFinished = false;
                if (null != listener) {
                    listener.onPageStarted(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
                // An error that arrives after onPageFinished still sets loadError but is not
                // forwarded.
                if (!pageFinished && null != listener) {
                    listener.onReceiveError();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The decision is left to the listener, which answers through handleSslError.
                if (null != listener) {
                    listener.onReceivedSslError(handler, error);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String request) {
                if (listener != null) {
                    // A non-null response from the listener is served in place of the network.
                    // Otherwise the default handling loads the resource.
                    WebResourceResponse response = listener.shouldInterceptRequest(request);
                    if (null != response) return response;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets WebView load the URL itself. It does so when there is no
                // listener or when the listener declines.
                return listener != null && listener.shouldOverrideUrlLoading(url);
            }
        });

        // Installed last, and the client keeps a reference to this view for its listener lookups.
        setWebChromeClient(new ChromeClient(this));
    }


    @Override
    public boolean canGoBack() {
        return super.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return super.canGoForward();
    }

    @Override
    public int computeVerticalScrollExtent() {
        if (null != listener) {
            // Used as a scroll hook. WebView calls this often during layout and scrolling, so
            // updateSlideState can fire many times.
            listener.updateSlideState();
        }
        return super.computeVerticalScrollExtent();


    }

    @Override
    public boolean isLoadError() {
        return loadError;
    }

    @Override
    public HistoryItem2 getHistoryItem(int pos) {
        WebBackForwardList webBackForwardList = copyBackForwardList();
        WebHistoryItem item = webBackForwardList.getItemAtIndex(pos);
        HistoryItem2 historyItem = null;
        // The favicon is left null here, while navigateBack and navigateForward copy it.
        if (item != null) historyItem = new HistoryItem2(item.getUrl(), item.getTitle(), item.getOriginalUrl(), null);
        return historyItem;
    }

    @Override
    public void clearCache() {
        super.clearCache(true);
        WebIconDatabase.getInstance().removeAllIcons();
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    public void loadUrl(String url) {
        try {
            // The error flag is cleared before every new load.
            loadError = false;
            if (requestHeaders.size() > 0) {
                super.loadUrl(url, requestHeaders);
                return;
            }
        } catch (Exception e) {
            // If the load with headers throws, the exception is logged and the load is retried
            // below without headers.
            Logger.e(e);
        }
        super.loadUrl(url);
    }

    /**
     * resultMsg is the Message that ChromeClient.onCreateWindow handed to the listener, and its
     * obj is a WebViewTransport. Setting the new view on it and sending the message gives that
     * view to the page that opened the window.
     */
    @Override
    public void onWindowDetached(BrowserView view, Object resultMsg) {
        if (resultMsg != null) {
            ((WebViewTransport) ((Message) resultMsg).obj).setWebView((WebView) view);
            ((Message) resultMsg).sendToTarget();
        }
    }

    @Override
    public boolean isHistoryAvailable() {
        return windowMode;
    }

    @Override
    public void setWindow(boolean windowMode) {
        this.windowMode = windowMode;
    }

    @Override
    public void evaluateJavascript(String js) {
        super.evaluateJavascript(js, null);
    }

    @Override
    public HistoryItem2 navigateBack() {
        // At the start of history goBack does nothing, and the current item is returned unchanged.
        goBack();
        WebBackForwardList list = copyBackForwardList();
        WebHistoryItem item = list.getCurrentItem();
        HistoryItem2 historyItem2 = new HistoryItem2(item.getUrl(), item.getTitle(), item.getOriginalUrl(), item.getFavicon());
        return historyItem2;
    }

    @Override
    public HistoryItem2 navigateForward() {
        goForward();
        WebBackForwardList list = copyBackForwardList();
        WebHistoryItem item = list.getCurrentItem();
        HistoryItem2 historyItem2 = new HistoryItem2(item.getUrl(), item.getTitle(), item.getOriginalUrl(), item.getFavicon());
        return historyItem2;
    }

    @Override
    public int getHistoryCount() {
        WebBackForwardList backForwardList = copyBackForwardList();
        return backForwardList.getSize();
    }

    @Override
    public int getHistoryIndex() {
        WebBackForwardList backForwardList = copyBackForwardList();
        return backForwardList.getCurrentIndex();
    }

    @Override
    public HitResult getHitResult() {
        HitTestResult result = null;
        try {
            // Any exception from the hit test is treated the same as no result, which gives
            // HitResult(0, null).
            result = getHitTestResult();
        } catch (Exception ignored) {
        }

        if (result == null) {
            return new HitResult(0, null);
        }

        int type = 0;
        // Each code equals the platform constant's value (UNKNOWN 0 through EDIT_TEXT 9), so the
        // override below can pass HitTestResult constants directly. Unlisted types stay 0.
        switch (result.getType()) {
            case HitTestResult.UNKNOWN_TYPE:
                type = 0;
                break;
            case HitTestResult.ANCHOR_TYPE:
                type = 1;
                break;
            case HitTestResult.PHONE_TYPE:
                type = 2;
                break;
            case HitTestResult.GEO_TYPE:
                type = 3;
                break;
            case HitTestResult.EMAIL_TYPE:
                type = 4;
                break;
            case HitTestResult.IMAGE_TYPE:
                type = 5;
                break;
            case HitTestResult.IMAGE_ANCHOR_TYPE:
                type = 6;
                break;
            case HitTestResult.SRC_ANCHOR_TYPE:
                type = 7;
                break;
            case HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                type = 8;
                break;
            case HitTestResult.EDIT_TEXT_TYPE:
                type = 9;
                break;
            default:
                break;
        }

        HitResult hitResult = new HitResult(type, result.getExtra());

        try {
            // Only on valid URLs that JsRunner supports, and only when spiderImageUrl is set, a
            // source anchor (7) becomes a source image anchor carrying that image URL. An unknown
            // target (0) becomes an image. Every other type is left unchanged.
            if (URLUtil.isValidUrl(getUrl()) && JsRunner.isSupported(getUrl())) {
                Logger.log("custom web image url=" + spiderImageUrl);
                // spiderImageUrl is not cleared here, so it holds until requestFocusNodeHref runs
                // again.
                if (spiderImageUrl != null) {
                    if (type == 7) {
                        Logger.log("get spider image, reset the hit result");
                        hitResult = new HitResult(WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, spiderImageUrl);
                    } else if (type == 0) {
                        Logger.log("get spider image, reset the hit result");
                        hitResult = new HitResult(WebView.HitTestResult.IMAGE_TYPE, spiderImageUrl);
                    }
                }

            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return hitResult;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    @Override
    public WebSettings getSettings() {
        return super.getSettings();
    }

    @Override
    public void clearPasswords(Context context) {
        WebViewDatabase.getInstance(context).clearUsernamePassword();
        WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
    }

    @Override
    public void clearFormData(Context context) {
        WebViewDatabase.getInstance(context).clearFormData();
    }

    @Override
    public void onDestroy() {
        // A load is stopped only if it started and has not finished.
        boolean cancelLoadStatus = loading  && !pageFinished;

        if (cancelLoadStatus) {
            stopLoading();
        }

        // The listener is dropped first so callbacks fired during teardown reach no one.
        listener = null;

        getSettings().setJavaScriptEnabled(false);
        removeJavascriptInterface("phoenix");
        clearHistory();
        setWebChromeClient(null);
        setWebViewClient(null);
        setOnLongClickListener(null);

        if (null != jsBridge) {
            // The bridge's reference back to this view is cleared so it no longer holds the
            // destroyed view.
            jsBridge.webView = null;
            jsBridge = null;
        }

        // The view is removed from its parent before destroy, which WebView requires of a view
        // being destroyed.
        if (getParent() != null) {
            ViewGroup v = (ViewGroup) getParent();
            v.removeView(this);
        }

        super.destroy();

    }

    @Override
    public void saveStateTo(Bundle bundle) {
        saveState(bundle);
    }

    @Override
    public void restoreState2(Bundle b) {
        restoreState(b);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers affects every WebView in the process. onPause here does not pause timers.
        resumeTimers();
    }

    @Override
    public void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Passing null means no callback is notified when the removal, which happens
        // asynchronously, completes.
        cookieManager.removeAllCookies(null);
    }

    @Override
    public void reload() {
        super.reload();
        // The flag is cleared after the reload has been requested.
        loadError = false;
    }

    @Override
    public void requestFocusNodeHref(final Message hrefMsg) {

        String sniffing = getUrl();
        if (JsRunner.isSupported(sniffing)) {
            JsRunner.getInstance();
            JsRunner runner = JsRunner.instance;
            evaluateJavascript("if(typeof __phx_get_div_bg_img__!='undefined'){__phx_get_div_bg_img__()}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String url) {
                    try {
                        url = url.substring(1, url.length()-1);
                        if (url.startsWith("http")) {
                            spiderImageUrl = url;
                        } else {
                            spiderImageUrl = null;
                        }
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                    // The platform request runs only after the script has answered, so
                    // spiderImageUrl is current when the href result and getHitResult are handled.
                    // The return below prevents a second call.
                    TWebView.super.requestFocusNodeHref(hrefMsg);
                }
            });
            return;
        }
        super.requestFocusNodeHref(hrefMsg);
    }

    @Override
    public void setNoImage(boolean noImage) {
        getSettings().setLoadsImagesAutomatically(!noImage);
    }

    @Override
    public void setTextZoom(int zoom) {
        WebSettings settings = getSettings();
        // The value is a percentage, so 100 means unscaled text.
        settings.setTextZoom(zoom);
    }

    @Override
    public void setUserAgent(String userAgent) {

        WebSettings settings = getSettings();
        settings.setUserAgentString(userAgent);

    }

    @Override
    public void setWebViewListener(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleSslError(Object sslHandler, boolean allowed) {
        // sslHandler must be the SslErrorHandler that onReceivedSslError passed to the listener.
        // Any other object fails the cast.
        SslErrorHandler handler = (SslErrorHandler) sslHandler;
        if (allowed) {
            handler.proceed();
        } else {
            handler.cancel();
        }

    }

    public static class NoOpCallbacks implements WebViewCallbacks {
    }
}
