// Stand-in for the Google Mobile Ads full-screen content callback (the ad SDK is not rebuilt).
package com.google.android.gms.ads;

/**
 * Told what a full-screen ad does on screen. No full-screen ad ever shows, so it is never called.
 */
public abstract class FullScreenContentCallback {
}
