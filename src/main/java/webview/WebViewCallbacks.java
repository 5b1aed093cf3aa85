package webview;

import android.content.Context;

/**
 * Hook a web view engine may use to set itself up before the first view is made. The system
 * WebView needs nothing.
 */
public interface WebViewCallbacks {
    default void onWebViewCoreNeedsInit(Context context) {
    }
}
