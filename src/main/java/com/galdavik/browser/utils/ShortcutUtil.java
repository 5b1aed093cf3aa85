/*
 * Creates home-screen shortcuts that open a URL in BrowserActivity, checking the launcher for an
 * existing one first. The URL-based addShortcut builds the launch intent and stops with a toast
 * when the launcher already lists that title. Otherwise it picks an icon, either the supplied
 * bitmap, a bundled asset for the URL or the default resource, and passes it to one of two
 * overloads. Each overload pins the shortcut through ShortcutManager on API 26 and later, and uses
 * the legacy install-shortcut broadcast below that. The lookup and icon helpers catch their
 * failures and yield false or null.
 */
package com.galdavik.browser.utils;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.widget.XToast;

import app.AppContext;

import hot.fiery.browser.R;

import java.io.InputStream;

import util.StreamUtil;
import util.Logger;

public class ShortcutUtil {
    /**
     * Returns null for an empty array, and also for a null one, because the length access throws
     * inside the try.
     */
    public static Bitmap Bytes2Bitmap(byte[] bytes) {
        try {
            if (bytes.length != 0) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Width 64 is the threshold for using the supplied bitmap. For example, a 32-pixel favicon is
     * replaced by the bundled asset icon for the URL if one exists, and by the default resource if
     * not. Height is not checked. Exceptions are swallowed, so the caller gets no failure signal.
     */
    public static void addShortcut(String title, String url, Bitmap bitmap) {
        try {
            Context context = AppContext.getInstance().context;
            Intent shortcutIntent = new Intent("android.intent.action.MAIN");
            shortcutIntent.setClass(context, BrowserActivity.class);
            shortcutIntent.addCategory("android.intent.category.LAUNCHER");
            // The URL travels as the intent data, so BrowserActivity receives it when the shortcut
            // is opened.
            shortcutIntent.setData(Uri.parse(url));
            // The duplicate check runs before any icon work, so an existing title costs only the
            // launcher query.
            if (ShortcutUtil.isShortCutExist(context, title)) {
                XToast.showToast(R.string.shortcut_has_existed);
                return;
            }
            if (bitmap == null) {
                addShortcut(context, title, shortcutIntent, R.mipmap.ic_home_bookmark, false);
            } else if(bitmap.getWidth()>=64) {
                addShortcut(context, title, shortcutIntent, bitmap, false);
            }  else {
                byte[] favIcon = getBitmapDrawable(url);
                if (favIcon != null) {
                    Bitmap bitmap2 = Bytes2Bitmap(favIcon);
                    addShortcut(context, title, shortcutIntent, bitmap2, false);
                } else {
                    addShortcut(context, title, shortcutIntent, R.mipmap.ic_home_bookmark, false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the URL to a relative asset path through CommonUtil and reads the whole asset. A
     * missing asset throws, is logged, and yields null.
     */
    public static byte[] getBitmapDrawable(String url) {
        byte[] favIcon = null;
        try {
            String symbolUrl = CommonUtil.getLocalIconRelativePath(url);
            InputStream in = BrowserApplication.getAppContext().getAssets().open(symbolUrl);
            favIcon = StreamUtil.toByteArray(in);
        } catch (Exception e) {
            Logger.e(e);
        }
        return favIcon;
    }

    /**
     * Queries the launcher favorites table for rows whose title matches the argument exactly. The
     * authority comes from the default lookup, then from the provider guarded by the current
     * launcher's READ_SETTINGS permission, then from a fixed default. A launcher without this
     * provider, or a refused query, leaves the result false, so false means not found or unknown.
     */
    public static boolean isShortCutExist(Context context, String title) {
        boolean result = false;
        try {
            ContentResolver cr = context.getContentResolver();
            StringBuilder sb = new StringBuilder();
            String authority = LauncherUtil.getAuthorityFromPermissionDefault(context);
            if (authority == null || authority.trim().equals("")) {
                authority = LauncherUtil.getAuthorityFromPermission(context, LauncherUtil.getCurrentLauncherPackageName(context) + ".permission.READ_SETTINGS");
            }
            sb.append("content://");
            if (TextUtils.isEmpty(authority)) {
                sb.append("com.android.launcher3.settings");
            } else {
                sb.append(authority);
            }
            sb.append("/favorites?notify=true");
            Uri CONTENT_URI = Uri.parse(sb.toString());
            Cursor c = cr.query(CONTENT_URI, new String[]{"title"}, "title=? ", new String[]{title}, null);
            // Only the row count matters here. Any row with the title means the shortcut exists.
            if (c != null && c.getCount() > 0) {
                result = true;
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * On API 26 and later the title also serves as the shortcut ID, and the icon is the fixed
     * bookmark resource. The icon argument is read only by the broadcast path. If the launcher
     * does not support pin requests, nothing happens and no toast is shown.
     */
    public static void addShortcut(Context context, String title, Intent intent, int icon, boolean duplicate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                ShortcutInfo info = new ShortcutInfo.Builder(context, title)
                        .setIcon(Icon.createWithResource(context, R.mipmap.ic_home_bookmark))
                        .setShortLabel(title)
                        .setIntent(intent)
                        .build();
                PendingIntent shortcutCallbackIntent = null;
                // The callback is a broadcast built from the same launch intent. API 31 and later
                // need a mutability flag, hence FLAG_IMMUTABLE there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                shortcutManager.requestPinShortcut(info, shortcutCallbackIntent.getIntentSender());
            }
        } else {
            // Before API 26 the launcher is asked through a broadcast. The success toast follows
            // the send whether or not the launcher acts on it.
            Intent addShortcutIntent = new Intent(
                    "com.android.launcher.action.INSTALL_SHORTCUT");
            // 是否允许重复创建
            addShortcutIntent.putExtra("duplicate", duplicate);
            // 快捷方式的标题
            addShortcutIntent
                    .putExtra(Intent.EXTRA_SHORTCUT_NAME, title);

            // 快捷方式的图标
            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource
                    .fromContext(context, icon);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            // 快捷方式的动作
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            context.sendBroadcast(addShortcutIntent);
            XToast.showToast(R.string.add_bookmark_success);
        }
    }

    /**
     * Follows the same flow as the resource overload, but the given bitmap becomes the shortcut
     * icon on both paths.
     */
    public static void addShortcut(Context context, String title, Intent intent, Bitmap bitmap, boolean duplicate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                ShortcutInfo info = new ShortcutInfo.Builder(context, title)
                        .setIcon(Icon.createWithBitmap(bitmap))
                        .setShortLabel(title)
                        .setIntent(intent)
                        .build();
                PendingIntent shortcutCallbackIntent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                shortcutManager.requestPinShortcut(info, shortcutCallbackIntent.getIntentSender());
            }
        } else {

            Intent addShortcutIntent = new Intent(
                    "com.android.launcher.action.INSTALL_SHORTCUT");
            // 是否允许重复创建
            addShortcutIntent.putExtra("duplicate", duplicate);
            // 快捷方式的标题
            addShortcutIntent
                    .putExtra(Intent.EXTRA_SHORTCUT_NAME, title);

            // 快捷方式的图标
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
            // 快捷方式的动作
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            // The broadcast carries the bitmap itself in its extras, not a resource reference.
            context.sendBroadcast(addShortcutIntent);
            XToast.showToast(R.string.add_bookmark_success);
        }
    }
}
