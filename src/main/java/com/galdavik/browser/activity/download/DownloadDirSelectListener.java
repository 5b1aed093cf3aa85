/*
 * Points the directory picker back at the app's own download folder: it builds that path under
 * rootPath, creates it if missing, relists its subdirectories into the adapter and titles the
 * screen with the folder name.
 */
package com.galdavik.browser.activity.download;

import com.galdavik.browser.widget.dialog.ACustomDialog;

import java.io.File;

public class DownloadDirSelectListener implements ACustomDialog.OnDialogClickListener {
    public final DSelectFileActivity activity;
    public final String rootPath;

    public DownloadDirSelectListener(DSelectFileActivity activity, String rootPath) {
        this.activity = activity;
        this.rootPath = rootPath;
    }
    @Override
    public void onClick(ACustomDialog customDialog) {
            // For example, a rootPath of "/storage/emulated/0" yields
            // "/storage/emulated/0/Android/data/<package>/files/download", so the title set below
            // reads "download".
            activity.currentPath = rootPath + "/Android/data/" + activity.getPackageName() + "/files/download";
            File downloadDir = new File(activity.currentPath);
            if (!downloadDir.exists()) {
                // mkdirs also creates any missing parent folders along the path.
                downloadDir.mkdirs();
            }
        customDialog.dismiss();
        activity.currentFiles = activity.listSubDirectories(activity.currentPath);
        activity.fileAdapter.files = activity.currentFiles;
        activity.fileAdapter.notifyDataSetChanged();
        activity.tv_title_settings.setText(downloadDir.getName());
    }
}
