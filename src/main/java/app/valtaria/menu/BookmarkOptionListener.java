/*
 * Handles the bookmark screen's options menu with two actions. Import opens the system file picker
 * for any type of file. Export first asks for storage permission, then shows a dialog for naming
 * the export file, filled in with the app name, "_bookmark_" and today's date as yyyyMMdd. The
 * label and edit field of that dialog go to ExportNameClickListener for editing, and the edit
 * field goes to ExportBookmarkListener, which reads the final name when OK is pressed.
 */
package app.valtaria.menu;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdavik.browser.activity.valtaria.BookmarkActivity;
import com.galdavik.browser.utils.DateUtil;
import com.galdavik.browser.utils.FileUtil;
import com.galdavik.browser.utils.PermissionUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.ResUtil;

import hot.fiery.browser.R;

import java.io.File;
import java.util.Date;
import java.util.List;

import util.DensityUtil;

public class BookmarkOptionListener implements
	AdapterView.OnItemClickListener{
	private final BookmarkActivity activity;
	private final List items;

	public BookmarkOptionListener(BookmarkActivity activity, List optionItems) {
		this.activity = activity;
		this.items = optionItems;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (((String) items.get(position)).equals(activity.getString(R.string.import_bookmark))) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");//设置类型
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			// Request code 1 is what routes the picked file back to the activity's result
			// handling.
			activity.startActivityForResult(intent, 1);
		} else if (((String) items.get(position)).equals(activity.getString(R.string.export_bookmark))) {
			PermissionUtil.requestPermission(activity, PermissionUtil.PERMISSION_STORAGE, new PermissionUtil.PermissionListener() {
				@Override
				public void onGranted() {
					String str = ResUtil.getString(R.string.app_name)
							+ "_bookmark_"
							+ DateUtil.format(new Date(), "yyyyMMdd");
					View contentView = ResUtil.inflate(R.layout.dialog_export_bookmark_view);
					TextView tv_export_bookmark_file = (TextView) contentView.findViewById(R.id.tv_export_bookmark_file);
					EditText et_export_bookmark_file = (EditText) contentView.findViewById(R.id.et_export_bookmark_file);
					TextView tv_export_path = (TextView) contentView.findViewById(R.id.tv_export_bookmark_path);
					ACustomDialog.Builder builder = new ACustomDialog.Builder(activity);
					builder.setMargin(DensityUtil.dp2px(25.0F));
					// Above API 29 the dialog shows a fixed subfolder of Downloads, matching the
					// copy ExportBookmarkListener makes there, while older versions show the app's
					// own bookmark path.
					if (Build.VERSION.SDK_INT > 29) {
						tv_export_path.setText(
								Environment.DIRECTORY_DOWNLOADS + File.separator + "FieryBrowser");
					} else {
						tv_export_path.setText(FileUtil.getBookmarkPath());
					}

					tv_export_bookmark_file.setOnClickListener(new ExportNameClickListener(activity, et_export_bookmark_file,
                            tv_export_bookmark_file));
					// Both views get the same default name, so the field already holds it when a
					// tap reveals it.
					tv_export_bookmark_file.setText(str);
					et_export_bookmark_file.setText(str);
					builder.setView(contentView);
					builder.setNegativeButton(R.string.b_base_cancel, new DismissBookmarkDialogListener(activity));
					builder.setPositiveButton(R.string.b_base_ok, new ExportBookmarkListener(activity, et_export_bookmark_file));
					builder.create().show();
				}

				@Override
				public void onDenied() {

				}
			});

		}
	}
}
