/*
 * Checks and requests Android runtime permissions for an activity and, when a request is denied,
 * offers a dialog that sends the user to the app's permission settings. requestPermission is the
 * main path. It reports an already held set at once. Otherwise it hands the request to
 * PermissionHelper, whose denial callback opens that dialog before telling the caller's listener.
 * The string arrays group the permissions each feature asks for, and the storage group is chosen
 * once from the running API level.
 */
package com.galdavik.browser.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galdavik.browser.widget.dialog.ACustomDialog;

import hot.fiery.browser.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import permission.PermissionCallback;
import permission.PermissionHelper;

public class PermissionUtil {
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    /**
     * Shows a confirm dialog, and only its positive button leaves the app. It first tries a vendor
     * permission-details intent that carries the package name. If no activity resolves that
     * intent, or starting it throws, it falls back to the standard app-details settings page,
     * addressed by a package: URI.
     */
    public static void gotoSettings(final Activity context) {
        new ACustomDialog.Builder(context)
                .setMessage(R.string.permission_reset_alert)
                .setPositiveButton(R.string.b_base_settings, dialog -> {
                    try {
                        Intent intent = new Intent("com.android.setting.ACTION_GET_PERMISSION_DETAILS");
                        intent.putExtra("packagename", context.getPackageName());
                        // resolveActivity returns null when no installed activity handles the
                        // vendor action. Starting that intent would then throw, so this check
                        // picks the standard page without relying on the catch.
                        boolean resolveMiuiActivity = context.getPackageManager().resolveActivity(intent, 0) != null;
                        if (resolveMiuiActivity) {
                            context.startActivity(intent);
                        } else {
                            Intent intent2 = new Intent();
                            intent2.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent2.setData(Uri.fromParts("package", context.getPackageName(), null));
                            context.startActivity(intent2);
                        }
                    } catch (Exception e) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                    // Dismissal comes after both launch paths, so the dialog closes once either
                    // settings screen has been started.
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.b_base_cancel, ACustomDialog::dismiss)
                .create()
                .show();
    }

    /**
     * Evaluated once when the class is initialised. Above API 32 the separate media-read
     * permissions take the place of the legacy external-storage pair.
     */
    public static final String[] PERMISSION_STORAGE = Build.VERSION.SDK_INT > 32 ? new String[]{Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_VIDEO} : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Reports readability by scheme. For file: URIs it checks that the path exists. For content:
     * URIs it opens a read descriptor and closes it at once, and a FileNotFoundException means
     * false. Any other scheme returns true with no check.
     */
    public static boolean isFileUriCanRead(Context context, Uri uri){
        ContentResolver contentResolver = context.getContentResolver();
        try {
            if(ContentResolver.SCHEME_FILE.equals(uri.getScheme())){
                File file=new File(uri.getPath());
                return file.exists();
            }else if(ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())){
                ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(uri,"r");
                if (pfd != null) {
                    try {
                        pfd.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return true;
        } catch (FileNotFoundException e) {
            return false;
        }
    }


    /**
     * Raises the system prompt only on API 33 and up, where notifications need a runtime grant,
     * and only while the permission is still denied. Request code 100 is the value the activity's
     * result callback receives.
     */
    public static void requestNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
            }
        }
    }

    public static final String[] PERMISSION_LOCATION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    public static final String[] PERMISSION_RECORD_AUDIO = new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * Returns true and calls onGranted synchronously when the helper reports the set as held.
     * Otherwise it returns false, and the listener hears the outcome later through the helper
     * callback. A denial opens the settings dialog before onDenied runs. A null listener only
     * skips the notifications.
     */
    public static boolean requestPermission(final Activity activity, String[] permissions, final PermissionListener permissionListener) {
        if (PermissionHelper.getInstance().hasPermissions(activity, permissions)) {
            if (permissionListener != null) {
                permissionListener.onGranted();
            }
            return true;
        } else {
            PermissionHelper.getInstance().requestPermissions(activity, permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    if (permissionListener != null) {
                        permissionListener.onGranted();
                    }
                }

                @Override
                public void onDenied(String permission) {
                    gotoSettings(activity);
                    if (permissionListener != null) {
                        permissionListener.onDenied();
                    }
                }
            });
            return false;
        }
    }

    /**
     * Caller-side result hook. Unlike the helper callback it relays, onDenied carries no
     * permission name.
     */
    public interface PermissionListener {
        void onGranted();

        void onDenied();
    }
}
