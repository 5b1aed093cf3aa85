/*
 * Once the loading dialog is dismissed, passes the fragment's current activity to
 * AdDialogPresenter to show its ad dialog.
 */
package app.web.listeners;

import com.galdavik.browser.activity.web.WebFragment;
import com.galdavik.browser.widget.dialog.ADLoadingDialog;

import addialog.AdDialogPresenter;

public class AdDismissListenerB implements ADLoadingDialog.OnDismissListener {
    public final WebFragment webFragment;

    public AdDismissListenerB(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onDismiss() {
        AdDialogPresenter.show(webFragment.getActivity());
    }
}
