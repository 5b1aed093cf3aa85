/*
 * Finds which app the system resolves as the default handler for a browsable VIEW of a fixed probe
 * URL, and opens system or in-app screens to change that default. Most checks build the probe
 * intent with createBrowserIntent and pass it to resolveBrowserPackage, which gives a package name
 * or an empty string when resolution fails. The results are compared against this app's package, a
 * fixed list of package names, or the full list of matching activities.
 */
package com.galdavik.browser.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.galdavik.browser.activity.settings.ASetDefaultActivity;
import com.galdavik.browser.widget.XToast;

import hot.fiery.browser.R;

import java.util.Iterator;
import java.util.List;

import util.ActivityUtil;

/**
 * 设置默认浏览器工具类
 */
public class DefaultBrowserSetUtil {
    /**
     * Only used as intent data for probing resolution; nothing here loads it.
     */
    public static final String CHECK_DEFAULT_BROWSER_URL= "http://default_browser_url";


    public static String resolveBrowserPackage(Context context,Intent intent){
        String defaultBrowser = "";
        try {
            // If resolveActivity returns null, the dereference throws, the catch swallows it, and
            // the method returns the empty string.
            defaultBrowser  = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    .activityInfo.packageName;//返回本机已安装的默认Browser的Package
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultBrowser;


    }

    public static Intent createBrowserIntent(){
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.addCategory("android.intent.category.DEFAULT");
        Uri uri = Uri.parse(CHECK_DEFAULT_BROWSER_URL);
        // Passing a null type keeps the intent matched on data alone, so browser filters declared
        // for http URLs can resolve it.
        intent.setDataAndType(uri,null);
        return intent;
    }

    public static boolean clearDefaultBrowser(Context context){
        String defaultBrowser = DefaultBrowserSetUtil.resolveBrowserPackage(context,DefaultBrowserSetUtil.createBrowserIntent());
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The settings screen targets whatever package was resolved, possibly an empty name;
        // startActivity exceptions reach the caller and the result is always false.
        intent.setData(Uri.fromParts("package", defaultBrowser, null));
        context.startActivity(intent);
        return false;
    }

    /**
     * 获取当前设置为默认的浏览器图标和标签
     */
    public static Object[] getBrowserInfo(Context context){
        PackageManager pkManager = context.getPackageManager();
        // A null resolution is not caught here, so the caller receives the exception.
        ResolveInfo info = pkManager.resolveActivity(createBrowserIntent(),PackageManager.MATCH_DEFAULT_ONLY);
        return new Object[]{info.loadIcon(pkManager),
                (String) info.loadLabel(pkManager)};
    }

    public static boolean isDefaultBrowser(Context context){
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(CHECK_DEFAULT_BROWSER_URL));
        PackageManager localPackageManager = context.getPackageManager();
        // This query omits the BROWSABLE and DEFAULT categories and lists every VIEW handler for
        // the probe URL.
        List localList =  localPackageManager.queryIntentActivities(intent, 0);
        String defaultBrowser = DefaultBrowserSetUtil.resolveBrowserPackage(context,DefaultBrowserSetUtil.createBrowserIntent());
        boolean isDefault = false;
        for(Iterator localIt = localList.iterator();localIt.hasNext();) {
            String browser = ((ResolveInfo)localIt.next()).activityInfo.packageName;
            // True only when the resolved default is one of the listed handlers; for example, a
            // system chooser package that does not handle the URL yields false.
            if ((browser.equals(defaultBrowser))){
                isDefault = true;
                break;
            }
        }
        return isDefault;
    }


    public static boolean isMyselfToDefault(Context context){
        String defaultBrowser = DefaultBrowserSetUtil.resolveBrowserPackage(context,DefaultBrowserSetUtil.createBrowserIntent());
        String simpleClazzName = context.getPackageName();
        // Matches only when this app's own package is the resolved default.
        if (defaultBrowser.equals(simpleClazzName)){
            return true;
        }
        return false;
    }

    public static boolean isOtherToDefault(Context context){
        String defaultBrowser = DefaultBrowserSetUtil.resolveBrowserPackage(context,DefaultBrowserSetUtil.createBrowserIntent());
        // An empty result, "android" and "com.android.browser" all count as no other browser being
        // default; any other package returns true.
        if (defaultBrowser.equals("")||defaultBrowser.equals("android")
                ||defaultBrowser.equals("com.android.browser")){
            return false;
        }
        return true;
    }

    public static void setAsDefaultBrowser(Context context){
        try {
            // If no activity handles the probe intent, the exception is caught and a failure toast
            // is shown instead.
            context.startActivity(createBrowserIntent());
        } catch (Exception e) {
            XToast.showToast(context.getResources().getString(R.string.s_settings_set_default_failer));
        }
    }


    public static void setDefaultBrowser(Context context) {
        try {
            // 只有在context可用于启动界面时才跳转
            if(ActivityUtil.canStartActivity(context)){
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                // When the system default-apps screen cannot be resolved, the app's own
                // ASetDefaultActivity is opened instead.
                if(CommonUtil.isIntentAvailable(intent)){
                    context.startActivity(intent);
                }else{

                    context.startActivity(new Intent(context,ASetDefaultActivity.class));
                }
            }

        }catch (Exception e){
            // Any launch failure is only logged; nothing is reported to the caller.
            e.printStackTrace();
        }
    }



}
