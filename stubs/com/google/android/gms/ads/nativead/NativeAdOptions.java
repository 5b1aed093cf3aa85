// Stand-in for the Google Mobile Ads native ad options (the ad SDK is not rebuilt).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/**
 * Options of a native ad request. No ad fills, so they are not kept.
 */
public class NativeAdOptions {

    /**
     * Builds the options.
     */
    public static class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
