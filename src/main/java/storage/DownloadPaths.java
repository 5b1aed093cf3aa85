package storage;

import android.os.Environment;

import java.io.File;

/**
 * The fallback download directory: the public Downloads folder.
 */
public class DownloadPaths {

    public static final File defaultDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
}
