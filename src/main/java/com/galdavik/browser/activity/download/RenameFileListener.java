/*
 * Applies the name typed in a rename dialog to one offline-page file, then reloads the list.
 */
package com.galdavik.browser.activity.download;

import android.text.TextUtils;
import android.widget.EditText;

import com.galdavik.browser.widget.dialog.ACustomDialog;

import java.io.File;

public class RenameFileListener implements ACustomDialog.OnDialogClickListener {
    public final DOfflinePageActivity activity;
    public final EditText nameInput;
    public final File file;

    public RenameFileListener(DOfflinePageActivity activity, EditText nameInput, File file){
        this.activity = activity;
        this.nameInput = nameInput;
        this.file = file;
    }

    @Override
    public void onClick(ACustomDialog customDialog) {
            customDialog.dismiss();
            String newName = nameInput.getText().toString().trim();
            // The rename happens only for a nonblank trimmed name that differs from the current
            // one, and only if the file still exists.
            if (!TextUtils.isEmpty(newName) && file != null && file.exists()
                && !TextUtils.isEmpty(newName) && !file.getName().equals(newName)) {
            // The new path keeps the same folder; only the name changes.
            File dest = new File(file.getParent() + File.separator + newName);
            // An existing file with that name is never overwritten; the rename is skipped instead.
            if (!dest.exists()) {
                file.renameTo(dest);
            }
        }
        // The reload runs in every case, even when nothing was renamed, so the list reflects what
        // is on disk.
        activity.new LoadOfflinePagesTask().execute();
    }
}
