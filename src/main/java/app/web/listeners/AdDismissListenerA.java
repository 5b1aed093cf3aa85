/*
 * Once the loading dialog it is attached to is dismissed, shows the interstitial held by
 * InterstitialAdController on the fragment's current activity.
 */
package app.web.listeners;

import com.galdavik.browser.activity.web.WebFragment;
import com.galdavik.browser.widget.dialog.ADLoadingDialog;

import app.interstitial.InterstitialAdController;

public class AdDismissListenerA implements ADLoadingDialog.OnDismissListener {
    public final WebFragment webFragment;

    public AdDismissListenerA(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onDismiss() {
        InterstitialAdController.show(webFragment.getActivity());
    }
}
