// Stand-in for the app's app-open ad screen callback (ads are not rebuilt).
package adcallback;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The screen callback AppOpenManager sets on an app open ad before showing it. No app open ad
 * ever shows, so it is never called.
 */
public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final Object manager;

    public AppOpenFullScreenCallback(Object manager) {
        this.manager = manager;
    }
}
