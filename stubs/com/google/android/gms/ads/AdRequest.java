// Stand-in for the Google Mobile Ads request (the ad SDK is not rebuilt).
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing: no request ever reaches an ad server.
 */
public class AdRequest {
}
