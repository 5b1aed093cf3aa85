/*
 * Carries page events upward. Most mirror WebViewClient and WebChromeClient callbacks with the
 * WebView argument dropped, while others are the app's own: title saving, slide state, load
 * cancellation and page readiness.
 */
package webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;

/**
 * Page events passed up one level: from a TWebView to its MixedWebView, and from the
 * MixedWebView to the WebTab that owns it.
 */
public interface WebViewListener {
    boolean shouldOverrideUrlLoading(String url);

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onReceivedTitle(String title);

    void onReceivedIcon(Bitmap icon);

    void onProgressChanged(int progress);

    void onShowCustomView(View view, Object callback);

    void onHideCustomView();

    void onShowFileChooser(ValueCallback<?> filePathCallback, String acceptType, WebChromeClient.FileChooserParams params);

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

    WebResourceResponse shouldInterceptRequest(String url);

    void onCreateWindow(BrowserView webView, Object resultMsg);

    void removeWebView(BrowserView webView);

    boolean onUpdateVisitedHistory(String url);

    void onPageLoadRequested(String url);

    void onLoadResource(String url);

    void onReceiveError();

    /**
     * The handler is typed Object, just as BrowserView.handleSslError takes an Object handler.
     */
    void onReceivedSslError(Object handler, SslError error);

    void updateSlideState();

    void onSaveTitle(BrowserView webView, String url, String title);

    void onLoadCancelled(String url);

    void setPageReady(boolean ready);
}
