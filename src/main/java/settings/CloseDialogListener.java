/*
 * Dialog click handler for DeveloperActivity that force-dismisses the clicked dialog and sets the
 * activity's customDialog to null.
 */
package settings;

import com.galdavik.browser.activity.settings.DeveloperActivity;
import com.galdavik.browser.widget.dialog.ACustomDialog;

public class CloseDialogListener implements ACustomDialog.OnDialogClickListener {
    public final DeveloperActivity activity;

    public CloseDialogListener(DeveloperActivity developerActivity) {
        activity = developerActivity;
    }

    @Override
    public void onClick(ACustomDialog dialog) {
        dialog.forceDismiss();
        activity.customDialog = null;
    }
}
