/*
 * Logs, in whole seconds, how long the banner request started in VideoDrawerListener took, whether
 * the ad loads or fails. On success it also reveals the fragment's ad container.
 */
package app.web.listeners;

import androidx.annotation.NonNull;

import com.galdavik.browser.activity.web.WebFragment;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.mobile.ads.AdRootView;

public class WebAdListener extends AdListener {
    public final WebFragment webFragment;
    public final long startTimeMillis;

    public WebAdListener(WebFragment webFragment, long startTime) {
        this.webFragment = webFragment;
        this.startTimeMillis = startTime;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        long requestTime = System.currentTimeMillis() - startTimeMillis;
        // Integer division truncates, so 2700 ms is logged as "2" and anything under one second as
        // "0".
        AnalyticsUtil.logEvent("ad_request_time", "admob_request_time", String.valueOf(requestTime / 1000));
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdRootView adContainer = webFragment.adContainer;
        // The container is null-checked before showContent, and the timing event is logged either
        // way.
        if (adContainer != null) {
            adContainer.showContent();
        }
        long requestTime = System.currentTimeMillis() - startTimeMillis;
        AnalyticsUtil.logEvent("ad_request_time", "admob_request_time", String.valueOf(requestTime / 1000));
    }
}
