// Stand-in for the app's home native ad manager (ads are not rebuilt).
package ads;

import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds the home page's native ad. Ads are off, so loads do nothing and nativeAd stays null.
 */
public class AdManager {
    public static NativeAd nativeAd;
    public static Object nativeAdInfo;

    public static void load(String adUnitId) {
        Log.d("AdManager", "ads off, no native ad loaded");
    }

    public static void refreshAd(String adUnitId) {
        load(adUnitId);
    }
}
