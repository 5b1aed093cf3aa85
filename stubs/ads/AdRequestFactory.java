// Stand-in for the app's ad request factory (ads are not rebuilt).
package ads;

import com.google.android.gms.ads.AdRequest;

/**
 * Makes the ad request that every ad load uses.
 */
public class AdRequestFactory {
    public static AdRequest create() {
        return new AdRequest();
    }

    public static AdRequest getAdRequest() {
        return create();
    }
}
