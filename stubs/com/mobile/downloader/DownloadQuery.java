// A small working replacement of the maker's downloader library, written from its callers.
package com.mobile.downloader;

/**
 * A query for {@link DownloadManager#queryDownloads}; a new one asks for every download.
 */
public class DownloadQuery {
}
