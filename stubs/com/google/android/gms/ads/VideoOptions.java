// Stand-in for the Google Mobile Ads video options (the ad SDK is not rebuilt).
package com.google.android.gms.ads;

/**
 * Video options of a native ad request. No ad plays, so they are not kept.
 */
public class VideoOptions {

    /**
     * Builds the options.
     */
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
