// Stand-in for the Google Mobile Ads listener (the ad SDK is not rebuilt).
package com.google.android.gms.ads;

/**
 * Receives the result of a banner or native ad load. Both methods do nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
