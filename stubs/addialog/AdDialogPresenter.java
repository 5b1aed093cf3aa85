// Stand-in for the app's ad dialog presenter (ads are not rebuilt).
package addialog;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Shows the cached full-screen ad once, for example after a loading dialog closes. No ad ever
 * fills, so nothing is cached or shown.
 */
public class AdDialogPresenter {
    public static InterstitialAd cachedAd;

    public static boolean isReady() {
        return cachedAd != null;
    }

    public static boolean canShow() {
        return isReady();
    }

    public static void show(Activity activity) {
        if (cachedAd != null) {
            cachedAd.show(activity);
            cachedAd = null;
        }
    }

    public static void showAfterDismiss(Activity activity) {
        show(activity);
    }
}
