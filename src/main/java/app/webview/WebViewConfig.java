package app.webview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galdavik.browser.webcore.MixedWebView;

import app.prefs.BrowserSettings;
import model.HitResult;

/**
 * Applies the page settings to a tab's web view (images, text size, desktop user agent) and
 * sorts long-press hits into links and images.
 */
public class WebViewConfig {
    public static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    /**
     * Mode 0 always shows images, 1 only on Wi-Fi, 2 never (the order of no_image_array).
     */
    public static void applyPicMode(MixedWebView webView, int mode) {
        if (webView == null) {
            return;
        }
        boolean noImage = mode == 2;
        if (mode == 1) {
            ConnectivityManager manager = (ConnectivityManager) webView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            noImage = info == null || info.getType() != ConnectivityManager.TYPE_WIFI;
        }
        webView.setNoImage(noImage);
    }

    public static void applyFontSize(MixedWebView webView, int index) {
        if (webView != null && index >= 0 && index < BrowserSettings.FONT_SIZES.length) {
            webView.setTextZoom(BrowserSettings.FONT_SIZES[index]);
        }
    }

    /**
     * The desktop agent for pc, else the web view's own (null resets it).
     */
    public static void applyUserAgent(MixedWebView webView, boolean pc) {
        if (webView != null) {
            webView.setUserAgent(pc ? DESKTOP_USER_AGENT : null);
        }
    }

    public static boolean isAnchor(HitResult result) {
        return result != null && (result.type == 1 || result.type == 6 || result.type == 7 || result.type == 8);
    }

    public static boolean isImage(HitResult result) {
        return result != null && (result.type == 5 || result.type == 6 || result.type == 8);
    }
}
