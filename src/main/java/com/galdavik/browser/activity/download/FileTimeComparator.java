/*
 * Orders File objects by last-modified time, newest first; the task passed to the constructor is
 * not kept.
 */
package com.galdavik.browser.activity.download;

import java.io.File;
import java.util.Comparator;

public class FileTimeComparator implements Comparator {
    public FileTimeComparator(DOfflinePageActivity.LoadOfflinePagesTask task) {
    }

    @Override
    public int compare(Object o, Object t1) {
        // Both arguments must be File objects, or the cast throws ClassCastException.
        File f1 = ((File)o);
        File f2 = ((File)t1);
        // newest first
        return Long.compare(f2.lastModified(), f1.lastModified());
    }
}
