package app.valtaria.menu;

import com.galdavik.browser.activity.valtaria.BookmarkActivity;
import com.galdavik.browser.widget.dialog.ACustomDialog;

/**
 * Closes whichever bookmark dialog it is attached to and does nothing else; the activity argument
 * is ignored.
 */
public class DismissBookmarkDialogListener implements ACustomDialog.OnDialogClickListener {
	public DismissBookmarkDialogListener(BookmarkActivity activity) {
	}

	@Override
	public void onClick(ACustomDialog dialog) {
		dialog.dismiss();
	}
}
