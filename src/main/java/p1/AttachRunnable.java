package p1;

import com.galdavik.browser.webcore.MixedWebView;

/**
 * Posted once the first web view of a MixedWebView is in place: tells the tab that its page view
 * is ready to be shown.
 */
public class AttachRunnable implements Runnable {
    public final MixedWebView webView;

    public AttachRunnable(MixedWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        if (!webView.destroyed) {
            webView.setPageReady(true);
        }
    }
}
