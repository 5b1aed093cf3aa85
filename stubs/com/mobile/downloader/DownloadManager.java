// A small working replacement of the maker's downloader library, written from its callers.
package com.mobile.downloader;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's one downloader: set up once with a DownloadConfig; its work runs on its executor.
 */
public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();

    public DownloadConfig config;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public static DownloadManager getInstance() {
        return instance;
    }

    public static void init(Context context, DownloadConfig config) {
        instance.config = config;
    }

    /**
     * Applies a changed config: makes sure the download directory exists.
     */
    public void applyConfig() {
        new File(config.downloadPath).mkdirs();
    }
}
