// A small working replacement of the maker's downloader library, written from its callers.
package files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;

import com.mobile.downloader.DownloadBean;
import com.mobile.downloader.DownloadConfig;
import com.mobile.downloader.DownloadManager;

import java.io.File;
import java.net.URLConnection;
import java.util.Locale;

/**
 * File helpers of the downloader: readable sizes, a file's type from its extension, a file name
 * guessed from URL, Content-Disposition and type, the path of a name in the download directory,
 * and the intent that opens a finished download (through the app's FileProvider, whose authority
 * is the package name).
 */
public class FileSizeFormatter {
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    /** 512 gives "512 B", 1536 gives "1.5 KB"; negative sizes count as 0. */
    public static String formatSize(long size) {
        if (size < 1024) {
            return Math.max(size, 0) + " B";
        }
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f %s", value, UNITS[unit]);
    }

    /** The MIME type for the path's extension, or null when unknown. */
    public static String getMimeType(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : URLConnection.guessContentTypeFromName(name);
    }

    /**
     * A file name from the Content-Disposition or the URL, with an extension for the type (".bin" if none);
     * application/octet-stream says nothing of the kind, so the given name keeps its extension.
     */
    public static String guessFileName(String url, String contentDisposition, String mimeType) {
        return URLUtil.guessFileName(url, contentDisposition, "application/octet-stream".equals(mimeType) ? null : mimeType);
    }

    /** The full path of the name (or of the last part of a path) in the downloader's directory. */
    public static String resolvePath(String name) {
        DownloadConfig config = DownloadManager.getInstance().config;
        return new File(config == null ? null : config.downloadPath, new File(name).getName()).getPath();
    }

    /** The downloader never asks the app to leave out its "download started" toast. */
    public static boolean shouldSkipToast() {
        return false;
    }

    /** An ACTION_VIEW intent for the downloaded file with its type. */
    public static Intent getOpenIntent(Context context, DownloadBean bean) {
        File file = new File(Uri.parse(bean.fileUri).getPath());
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName(), file) : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, TextUtils.isEmpty(bean.mimeType) ? getMimeType(file.getPath()) : bean.mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Opens the downloaded file in an app that views its type; nothing happens when none can. */
    public static void openFile(Context context, DownloadBean bean) {
        try {
            context.startActivity(getOpenIntent(context, bean));
        } catch (RuntimeException e) {
            Log.w("FileSizeFormatter", "cannot open " + bean.fileUri, e);
        }
    }
}
