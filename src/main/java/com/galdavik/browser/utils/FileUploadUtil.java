package com.galdavik.browser.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import util.Logger;

/**
 * Picks files for a page's file input: opens the system picker, and hands the chosen files to the
 * page when the activity passes its result to {@link #onActivityResult}.
 */
public class FileUploadUtil {
    public static final int REQUEST_CODE = 4097;
    public static ValueCallback<Uri[]> pendingCallback;

    public static void openFileChooser(Activity activity, ValueCallback<?> callback, String acceptType, WebChromeClient.FileChooserParams params) {
        if (pendingCallback != null) {
            pendingCallback.onReceiveValue(null);
        }
        pendingCallback = (ValueCallback<Uri[]>) callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType != null && acceptType.contains("/") ? acceptType : "*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, params != null && params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
        } catch (Exception e) {
            Logger.e(e);
            pendingCallback.onReceiveValue(null);
            pendingCallback = null;
        }
    }

    /**
     * Returns true when the result was the file picker's and went to the page.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pendingCallback == null) {
            return false;
        }
        pendingCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        pendingCallback = null;
        return true;
    }
}
