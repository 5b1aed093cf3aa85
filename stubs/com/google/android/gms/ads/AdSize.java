// Stand-in for the Google Mobile Ads banner size (the ad SDK is not rebuilt).
package com.google.android.gms.ads;

/**
 * A banner size in dp.
 */
public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
