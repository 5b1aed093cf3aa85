// Stand-in for the app's download-list native ad holder (ads are not rebuilt).
package adloader;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The download list's native ad: the ad, its view, the container it goes in and its close
 * listener. No ad fills, so nativeAd and adView stay null.
 */
public class NativeAdHolder {
    public NativeAd nativeAd;
    public View adView;
    public ViewGroup container;
    public View.OnClickListener closeListener;
}
