package com.galdavik.browser.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.AppContext;
import files.FileSizeFormatter;
import hot.fiery.browser.R;
import util.Logger;

/**
 * File helpers: the app's folders (storage root, offline pages, saved web pages, exported
 * bookmarks), listings by filter or suffix, sizes, deletion, APK icons, file URIs, and the copy of
 * a private file into the shared Downloads folder.
 */
public class FileUtil {

    /** The root of the device's shared storage. */
    public static String getBasePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Saved offline pages (.mht). */
    public static String getOfflinePath() {
        return appDir("offline");
    }

    /** Where pages were saved before they were moved to the offline folder. */
    public static String getWebpagePath() {
        return appDir("webpage");
    }

    /** Exported bookmark files. */
    public static String getBookmarkPath() {
        return appDir("bookmark");
    }

    private static String appDir(String name) {
        File dir = new File(AppContext.getInstance().context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A file name for an offline page from its title: characters a file name cannot hold become "_". */
    public static String getOfflinePageFileName(String title) {
        String name = title == null ? "" : title.replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
        return name.isEmpty() ? String.valueOf(System.currentTimeMillis()) : name;
    }

    /** The entries of the folder that pass the filter, by name; empty when it cannot be read. */
    public static List<File> getFileListByDirPath(String path, FileFilter filter) {
        File[] files = new File(path).listFiles(filter);
        List<File> list = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            list.addAll(Arrays.asList(files));
        }
        return list;
    }

    /** The files in the folder whose names end with the suffix, ignoring case. */
    public static List<File> getSuffixFile(String dir, final String suffix) {
        return getFileListByDirPath(dir, new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && file.getName().toLowerCase(Locale.ROOT).endsWith(suffix.toLowerCase(Locale.ROOT));
            }
        });
    }

    public static String getFileSize(File file) {
        return FileSizeFormatter.formatSize(file.length());
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getAbsolutePath());
            }
        }
        return file.delete();
    }

    /** The icon of the app in an APK file, or null when it cannot be read. */
    public static Drawable parseApkIcon(Context context, String path) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, 0);
            if (info == null || info.applicationInfo == null) {
                return null;
            }
            ApplicationInfo app = info.applicationInfo;
            app.sourceDir = path;
            app.publicSourceDir = path;
            return app.loadIcon(pm);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    /** The file of a file: URI, or of a content: URI through the media store's data column. */
    public static File uri2File(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String data = cursor.getString(0);
                    if (data != null && !data.isEmpty()) {
                        return new File(data);
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return new File(uri.getPath());
    }

    /**
     * Copies a file from the app's private storage into Downloads/&lt;app name&gt; through the media
     * store (API 29+), so other apps see it. Returns false when it cannot.
     */
    public static boolean copyPrivateToDownload(Context context, String path, String name, String mimeType) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DOWNLOADS + File.separator + context.getString(R.string.app_name));
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (InputStream in = new FileInputStream(path); OutputStream out = resolver.openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            return true;
        } catch (Exception e) {
            Logger.error(e);
            if (uri != null) {
                try {
                    resolver.delete(uri, null, null);
                } catch (Exception deleteError) {
                    Logger.error(deleteError);
                }
            }
            return false;
        }
    }
}
