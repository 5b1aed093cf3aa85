/*
 * Dialog click handler that only dismisses the clicked dialog; the activity given to the
 * constructor is not kept.
 */
package settings;

import com.galdavik.browser.activity.settings.ASelectListActivity;
import com.galdavik.browser.widget.dialog.ACustomDialog;

public class DismissDialogListener implements ACustomDialog.OnDialogClickListener {
    
    public DismissDialogListener(ASelectListActivity ASelectListActivity) {
    }

    @Override
    public void onClick(ACustomDialog dialog) {
        dialog.dismiss();
    }
}
