// A small working replacement of the maker's downloader library, written from its callers.
package download;

import com.mobile.downloader.DownloadBean;
import com.mobile.downloader.DownloadQuery;
import com.mobile.downloader.DownloadRequest;

import java.util.List;

/**
 * Listener of the downloader, called on the main thread; every method does nothing unless
 * overridden. The tag (e.g. the hash of the screen that made it) keeps one listener per screen
 * on a download.
 */
public abstract class DownloadListener2 {
    private String tag;

    public DownloadListener2 setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public void onDownloadListLoaded(DownloadQuery query, List<DownloadBean> list) {
    }

    public void onDownloadProgressChanged(DownloadBean download) {
    }

    public void onDownloadStatusChanged(DownloadBean download) {
    }

    public void onDownloadAddConfirm(DownloadRequest request, DownloadAddCallback callback) {
    }

    public void onDownloadNetworkConfirm(DownloadBean download, NetworkConfirmState state) {
    }
}
