/*
 * Moves a page's full-screen view, such as a playing video, onto the window's decor view and hides
 * the page beneath it, then restores both when full screen ends. onShowCustomView stores the page,
 * the full-screen view and its callback, and onHideCustomView reads all three back. Whether the
 * window was already full screen is recorded first, so leaving only clears the flag if this class
 * set it.
 */
package com.galdavik.browser.widget.video;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Shows a page's full-screen view (a playing video) over the whole activity and puts the page
 * back when the page or the user leaves full screen.
 */
public class CustomViewController {
    public final Activity activity;
    public View customView;
    public View webView;
    public WebChromeClient.CustomViewCallback callback;
    public boolean wasFullScreen;

    public CustomViewController(Activity activity) {
        this.activity = activity;
    }

    public void onShowCustomView(View webView, View view, Object callback) {
        // Only one full-screen view at a time; a second request is refused at once by telling its
        // own callback the view is hidden.
        if (customView != null) {
            ((WebChromeClient.CustomViewCallback) callback).onCustomViewHidden();
            return;
        }
        this.webView = webView;
        this.customView = view;
        this.callback = (WebChromeClient.CustomViewCallback) callback;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Read before the flag is added below, so it reflects the window's state before this call.
        wasFullScreen = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // INVISIBLE rather than GONE keeps the page's size and layout, so it returns unchanged.
        webView.setVisibility(View.INVISIBLE);
    }

    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        if (!wasFullScreen) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        webView.setVisibility(View.VISIBLE);
        customView = null;
        // The page is told only after its view is back, so it can resume drawing into a visible
        // layout.
        callback.onCustomViewHidden();
    }
}
