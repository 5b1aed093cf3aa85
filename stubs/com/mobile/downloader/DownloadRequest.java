// A small working replacement of the maker's downloader library, written from its callers.
package com.mobile.downloader;

import download.DownloadListener2;

/**
 * What to download: the URL, the target file (its full path and shown name), the type, the page
 * it came from, the listener that confirms it and follows it, and whether an existing file may be
 * overwritten.
 */
public class DownloadRequest {
    public String url;
    public String fileName;
    public String filePath;
    public String mimeType;
    public String referer;
    public DownloadListener2 listener;
    public boolean overwrite;

    public DownloadRequest(String url) {
        this.url = url;
    }
}
