// Stand-in for the app's native ad load listener (ads are not rebuilt).
package adloader;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Logs a failed native ad load; the holder's container stays empty.
 */
public class NativeAdLoadListener extends AdListener {
    public final NativeAdHolder holder;

    public NativeAdLoadListener(NativeAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("NativeAdLoadListener", "native ad failed: " + loadAdError.getMessage());
    }
}
