package downloaddialog;

import com.galdavik.browser.widget.dialog.ACustomDialog;

/**
 * The OK button of a details dialog: closes it.
 */
public class DetailsOkListener implements ACustomDialog.OnDialogClickListener {

    public DetailsOkListener(Object host) {
    }

    @Override
    public void onClick(ACustomDialog dialog) {
        dialog.dismiss();
    }
}
