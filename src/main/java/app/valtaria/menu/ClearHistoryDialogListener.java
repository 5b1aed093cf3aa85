/*
 * Posts event code 7006 for listeners elsewhere to act on as the confirmed clear of history, then
 * closes the dialog; the activity argument is not kept.
 */
package app.valtaria.menu;

import com.galdavik.browser.activity.valtaria.HistoryActivity;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;

public class ClearHistoryDialogListener implements ACustomDialog.OnDialogClickListener {
	public ClearHistoryDialogListener(HistoryActivity activity) {
	}

	@Override
	public void onClick(ACustomDialog dialog) {
		EventUtil.post(7006);
		dialog.dismiss();
	}
}
