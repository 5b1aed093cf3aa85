package callbacks;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.galdavik.browser.activity.gallery.GalleryActivity;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.utils.FileUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import com.mobile.downloader.DownloadBean;
import com.mobile.downloader.DownloadManager;

/**
 * OK of the gallery's delete dialog: removes the shown download (and its file when the check is
 * on), drops it from the pager, and tells the lists (event 9001 with the id; 6009 when the gallery
 * stops). The gallery closes when no image is left.
 */
public class DeleteConfirmListener implements ACustomDialog.OnDialogClickListener {
    private final GalleryActivity activity;
    private final DownloadBean image;
    private final View check;

    public DeleteConfirmListener(GalleryActivity activity, DownloadBean image, View check) {
        this.activity = activity;
        this.image = image;
        this.check = check;
    }

    @Override
    public void onClick(ACustomDialog dialog) {
        dialog.dismiss();
        DownloadManager.getInstance().cancel(image.id);
        if (check.isSelected() && !TextUtils.isEmpty(image.fileUri)) {
            String path = Uri.parse(image.fileUri).getPath();
            FileUtil.deleteFile(path);
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
        }
        activity.images.remove(image);
        activity.adapter.items.remove(image);
        activity.adapter.notifyDataSetChanged();
        activity.shouldPostEvent = true;
        EventUtil.post(9001, Integer.valueOf(image.id));
        if (activity.images.isEmpty()) {
            activity.finish();
        } else {
            activity.updatePageIndicator(activity.mGalleryViewPager.getCurrentItem());
        }
    }
}
