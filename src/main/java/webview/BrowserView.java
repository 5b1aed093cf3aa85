/*
 * Defines the calls the browser makes on a page view: loading and reloading, stepping and reading
 * history, find-in-page, settings, clearing stored data, lifecycle hooks, and SSL and new-window
 * handling. Events travel the other way, through the WebViewListener given to setWebViewListener.
 */
package webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.history.HistoryItem2;
import model.HitResult;

/**
 * One page view of a tab, as the tab's MixedWebView and each TWebView inside it offer it. The
 * names that WebView already owns with other return types (saveState, restoreState, goBack,
 * goForward) are given other names here.
 */
public interface BrowserView {
    void saveStateTo(Bundle outState);

    void restoreState2(Bundle state);

    HistoryItem2 navigateBack();

    HistoryItem2 navigateForward();

    void evaluateJavascript(String js);

    void clearCache();

    void clearFormData(Context context);

    void clearPasswords(Context context);

    void clearCookies(Context context);

    void handleSslError(Object handler, boolean proceed);

    /**
     * Takes the same BrowserView and Object result message that WebViewListener.onCreateWindow
     * passes up.
     */
    void onWindowDetached(BrowserView webView, Object resultMsg);

    boolean isHistoryAvailable();

    boolean isLoadError();

    /**
     * With getHistoryCount and getHistoryIndex, this lets callers walk the back-forward list as
     * the app's own HistoryItem2 entries.
     */
    HistoryItem2 getHistoryItem(int index);

    void setWebViewListener(WebViewListener listener);

    void setUserAgent(String userAgent);

    /**
     * Marks the view as a window opened by another page, not a tab's main page.
     */
    void setWindow(boolean window);

    int getHistoryCount();

    int getHistoryIndex();

    HitResult getHitResult();

    void setNoImage(boolean noImage);

    void setTextZoom(int zoom);

    void onDestroy();

    void onPause();

    void onResume();

    void reload();

    void loadUrl(String url);

    void requestFocusNodeHref(Message message);

    WebSettings getSettings();

    boolean canGoBack();

    boolean canGoForward();

    String getTitle();

    String getUrl();

    void findNext(boolean forward);

    void findAllAsync(String text);

    /**
     * Named as on WebView: findAllAsync starts a search, findNext steps through its matches and
     * clearMatches ends it, with results arriving on the listener set here.
     */
    void setFindListener(WebView.FindListener listener);

    void stopLoading();

    void clearMatches();

    void saveWebArchive(String filename);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    Bitmap getFavicon();

    WebBackForwardList copyBackForwardList();
}
