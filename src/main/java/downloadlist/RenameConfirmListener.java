/*
 * Handles OK in the rename dialog of a finished download. It renames the file inside its own
 * folder, updates the bean, the downloader's record and, when the host is the file list screen,
 * that screen's copy. Then event 6009 lets the lists redraw. An empty or unchanged name just
 * closes the dialog. A name already taken, or a rename the file system rejects, leaves the dialog
 * open with a toast so the user can try again.
 */
package downloadlist;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import com.galdavik.browser.activity.download.DownloadListFileActivity;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.XToast;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.mobile.downloader.DownloadBean;
import com.mobile.downloader.DownloadManager;

import java.io.File;

import hot.fiery.browser.R;

/**
 * OK of a download's rename dialog: renames the file in its folder, refuses a name that is taken,
 * then records the new name with the downloader and has the lists show it (event 6009).
 */
public class RenameConfirmListener implements ACustomDialog.OnDialogClickListener {
    private final Object host;
    private final EditText input;
    private final DownloadBean bean;

    public RenameConfirmListener(Object host, EditText input, DownloadBean bean) {
        this.host = host;
        this.input = input;
        this.bean = bean;
    }

    @Override
    public void onClick(ACustomDialog dialog) {
        String name = input.getText().toString().trim();
        // The bean keeps a file URI, so its path part gives the file on disk.
        File file = new File(Uri.parse(bean.fileUri).getPath());
        File dest = new File(file.getParentFile(), name);
        // Nothing to do for an empty name or the same name; the dialog closes without touching the
        // file.
        if (TextUtils.isEmpty(name) || name.equals(file.getName())) {
            dialog.dismiss();
            return;
        }
        // The existing-file check comes first, so renameTo never runs onto a taken name; both
        // failures show the same toast.
        if (dest.exists() || !file.renameTo(dest)) {
            XToast.showToast(R.string.download_rename_exist);
            return;
        }
        dialog.dismiss();
        bean.fileName = name;
        bean.fileUri = Uri.fromFile(dest).toString();
        // Records the new name and URI, identified by the download's id.
        DownloadManager.getInstance().rename(bean.id, bean.fileName, bean.fileUri);
        if (host instanceof DownloadListFileActivity) {
            DownloadListFileActivity.updateBean((DownloadListFileActivity) host, bean);
        }
        EventUtil.post(6009);
    }
}
