// A small working replacement of the maker's downloader library, written from its callers.
package com.mobile.downloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import files.FileSizeFormatter;

/**
 * The progress text of a download row: the speed ("1.2 MB/s") while it runs, else the share done
 * ("45%") when the size is known. A row with neither keeps the text the screen set. The speed is
 * measured here between binds of the same download, as the screen refreshes bytes more often
 * than speed.
 */
public class DownloadSpeedTextView extends TextView {
    private int lastId = -1;
    private long lastBytes;
    private long lastTime;
    private long speed;

    public DownloadSpeedTextView(Context context) {
        super(context);
    }

    public DownloadSpeedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadSpeedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindDownload(DownloadBean download) {
        long now = System.currentTimeMillis();
        if (download.id != lastId || download.downloadedBytes < lastBytes) {
            lastId = download.id;
            lastBytes = download.downloadedBytes;
            lastTime = now;
            speed = 0;
        } else if (now - lastTime >= 1000) {
            speed = (download.downloadedBytes - lastBytes) * 1000 / (now - lastTime);
            lastBytes = download.downloadedBytes;
            lastTime = now;
        }
        if (download.running && download.status != 200) {
            setText(FileSizeFormatter.formatSize(speed > 0 ? speed : download.speed) + "/s");
        } else if (download.totalBytes > 0) {
            setText(download.downloadedBytes * 100 / download.totalBytes + "%");
        }
    }
}
