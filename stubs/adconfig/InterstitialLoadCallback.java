// Stand-in for the app's interstitial load callback (ads are not rebuilt).
package adconfig;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.interstitial.InterstitialAdController;

/**
 * Hands a loaded interstitial to InterstitialAdController. Loads always fail, so the controller
 * stays empty.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAdController.interstitialAd = interstitialAd;
    }
}
