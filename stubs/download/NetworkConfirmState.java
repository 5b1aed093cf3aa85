// A small working replacement of the maker's downloader library, written from its callers.
package download;

import com.mobile.downloader.DownloadTask;

/**
 * Given to a listener's onDownloadNetworkConfirm when a download is about to start on a metered
 * network: the listener asks the user, sets confirmed and resumes or cancels the task.
 */
public class NetworkConfirmState {
    public boolean confirmed;
    public DownloadTask task;
}
