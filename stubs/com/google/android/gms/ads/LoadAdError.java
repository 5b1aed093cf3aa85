// Stand-in for the Google Mobile Ads load error (the ad SDK is not rebuilt).
package com.google.android.gms.ads;

/**
 * The failure every ad load reports: no ad ever fills.
 */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
