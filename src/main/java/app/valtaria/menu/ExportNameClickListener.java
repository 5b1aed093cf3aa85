/*
 * Turns the fixed export file name into an editable field when tapped. It hides the label, shows
 * and focuses the edit field, opens the keyboard and selects the name up to its last dot so that
 * an extension stays out of the selection.
 */
package app.valtaria.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdavik.browser.activity.valtaria.BookmarkActivity;
import com.galdavik.browser.analyze.AnalyticsUtil;

import com.galdavik.browser.activity.search.KeyboardUtils;

public class ExportNameClickListener implements View.OnClickListener {
	private final EditText fileNameInput;
	private final TextView fileNameView;
	public ExportNameClickListener(BookmarkActivity activity, EditText fileNameInput, TextView fileNameView) {
		this.fileNameInput = fileNameInput;
		this.fileNameView = fileNameView;
	}

	@Override
	public void onClick(View view) {
		// 46 is the character code of '.'; for "marks.html" the index is 5, so only "marks" is
		// selected, while no dot or a leading dot gives -1 or 0 and selects everything.
		int lastIndexOf = fileNameInput.getEditableText().toString().lastIndexOf(46);
		if (lastIndexOf > 0) {
			fileNameInput.setSelection(0, lastIndexOf);
		} else {
			fileNameInput.selectAll();
		}

		fileNameView.setVisibility(View.GONE);
		fileNameInput.setVisibility(View.VISIBLE);
		fileNameInput.requestFocus();
		KeyboardUtils.showKeyboard(fileNameInput);
		AnalyticsUtil.logEvent("bookmark_export_bookmarks");
	}
}
