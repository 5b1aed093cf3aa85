package app.valtaria.menu;

import com.galdavik.browser.activity.valtaria.HistoryActivity;
import com.galdavik.browser.widget.dialog.ACustomDialog;

/**
 * Closes whichever history dialog it is attached to and does nothing else; the activity argument
 * is ignored.
 */
public class DismissHistoryDialogListener implements ACustomDialog.OnDialogClickListener {
	public DismissHistoryDialogListener(HistoryActivity activity) {
	}

	@Override
	public void onClick(ACustomDialog dialog) {
		dialog.dismiss();
	}
}
