/*
 * Forwards the loading dialog's dismissal to AdDialogPresenter.showAfterDismiss, passing the
 * BrowserActivity given at construction.
 */
package app.startup;

import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.widget.dialog.ADLoadingDialog;

import addialog.AdDialogPresenter;

public class DismissListener implements ADLoadingDialog.OnDismissListener {
    public final BrowserActivity activity;

    public DismissListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        AdDialogPresenter.showAfterDismiss(activity);
    }
}
