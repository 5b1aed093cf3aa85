// Stand-in for the Google Mobile Ads native ad (the ad SDK is not rebuilt).
package com.google.android.gms.ads.nativead;

/**
 * A loaded native ad. None is ever loaded.
 */
public abstract class NativeAd {
    public abstract void destroy();

    /**
     * Told when a native ad has loaded.
     */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
