// A small working replacement of the maker's downloader library, written from its callers.
package download;

import com.mobile.downloader.DownloadRequest;

/**
 * Given to a listener's onDownloadAddConfirm. add starts the download and returns its id (> 0),
 * -2 when there is no room on the storage, or another negative value when the file exists and
 * the request does not allow overwriting. onComplete tells that the confirm flow is over.
 */
public interface DownloadAddCallback {
    int add(DownloadRequest request);

    void onComplete();
}
