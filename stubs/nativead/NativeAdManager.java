// Stand-in for the app's home native ad view manager (ads are not rebuilt).
package nativead;

import android.widget.FrameLayout;

import com.mobile.ads.AdRootView;

/**
 * Holds the shared native ad view of the home page and puts it in a container. No ad fills, so
 * adView stays null and containers stay empty.
 */
public class NativeAdManager {
    public static FrameLayout adView;

    public static void attach(AdRootView container) {
        if (adView != null && adView.getParent() == null) {
            container.addView(adView);
            container.showContent();
        }
    }
}
