// A small working replacement of the maker's downloader library, written from its callers.
package com.mobile.downloader;

/**
 * Settings of the downloader: the directory new downloads go to, how many run at once, the size
 * of the download thread pool, whether unfinished downloads go on after a restart, and logging.
 */
public class DownloadConfig {
    public String downloadPath;
    public boolean autoResume;
    public boolean debug;
    public int maxTaskCount;
    public int threadCount;
}
