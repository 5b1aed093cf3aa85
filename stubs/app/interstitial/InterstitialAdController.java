// Stand-in for the app's interstitial controller (ads are not rebuilt).
package app.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds the preloaded interstitial and shows it once. No interstitial ever fills, so it has
 * nothing to show.
 */
public class InterstitialAdController {
    public static InterstitialAd interstitialAd;

    public static boolean isReady() {
        return interstitialAd != null;
    }

    public static boolean canShow() {
        return isReady();
    }

    public static void show(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd = null;
        }
    }
}
