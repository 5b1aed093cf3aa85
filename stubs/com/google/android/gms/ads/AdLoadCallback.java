// Stand-in for the Google Mobile Ads full-screen load callback (the ad SDK is not rebuilt).
package com.google.android.gms.ads;

/**
 * Receives the result of a full-screen ad load. Both methods do nothing unless overridden.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
