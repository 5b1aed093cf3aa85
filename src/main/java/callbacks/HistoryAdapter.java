package callbacks;

import com.galdavik.browser.activity.gallery.GalleryActivity;
import com.galdavik.browser.utils.DownloadUtil;
import com.galdavik.browser.utils.PermissionUtil;
import com.mobile.downloader.DownloadBean;

/**
 * The gallery's save button, run once storage may be written: downloads the shown image with the
 * page it came from as referer.
 */
public class HistoryAdapter implements PermissionUtil.PermissionListener {
    private final GalleryActivity activity;
    private final DownloadBean image;

    public HistoryAdapter(GalleryActivity activity, DownloadBean image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onGranted() {
        DownloadUtil.startSimpleRequest(activity, image.fileUri, image.referer);
    }

    @Override
    public void onDenied() {
    }
}
