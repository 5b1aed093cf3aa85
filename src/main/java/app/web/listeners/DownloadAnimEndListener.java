/*
 * Runs when the download animation finishes. It flags the download red dot, then, if the fragment
 * still has an activity, shows an ADLoadingDialog whose dismissal triggers an ad.
 */
package app.web.listeners;

import com.galdavik.browser.activity.web.WebFragment;
import com.galdavik.browser.utils.WebHelper;
import com.galdavik.browser.widget.dialog.ADLoadingDialog;
import com.galdavik.browser.widget.download.DownloadAnimView;

import java.util.Objects;

import addialog.AdDialogPresenter;
import app.interstitial.InterstitialAdController;

public class DownloadAnimEndListener implements DownloadAnimView.OnDownLoadAnimEnd {
    public final WebFragment webFragment;

    public DownloadAnimEndListener(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onEnd() {
        WebHelper.notifyDownloadRedDot();
        if (this.webFragment.getActivity() != null) {
            WebFragment webFragment = this.webFragment;
            Objects.requireNonNull(webFragment);
            // The interstitial takes priority. AdDialogPresenter is tried only when no
            // interstitial can show, and if neither can, only the red dot is updated.
            if (InterstitialAdController.canShow()) {
                // The ad itself is shown from the dialog's dismiss listener, so it appears after
                // the loading dialog closes, not immediately.
                new ADLoadingDialog()
                        .setDismissListener(new AdDismissListenerA(webFragment))
                        .show(webFragment.getContext(), "ADLoadingDialog");
                return;
            } else if (AdDialogPresenter.canShow()) {
                new ADLoadingDialog()
                        .setDismissListener(new AdDismissListenerB(webFragment))
                        .show(webFragment.getContext(), "ADLoadingDialog");
            }
        }
    }
}
