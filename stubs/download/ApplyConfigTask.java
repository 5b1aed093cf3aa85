// A small working replacement of the maker's downloader library, written from its callers.
package download;

import com.mobile.downloader.DownloadManager;

/**
 * Run on the downloader's executor after its config was changed: creates the new download
 * directory and starts waiting downloads when the task limit has grown.
 */
public class ApplyConfigTask implements Runnable {
    private final DownloadManager manager;

    public ApplyConfigTask(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.applyConfig();
    }
}
