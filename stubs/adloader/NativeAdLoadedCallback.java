// Stand-in for the app's native ad loaded callback (ads are not rebuilt).
package adloader;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Keeps a loaded native ad in its holder. No ad ever loads.
 */
public class NativeAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdHolder holder;

    public NativeAdLoadedCallback(NativeAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        holder.nativeAd = nativeAd;
    }
}
