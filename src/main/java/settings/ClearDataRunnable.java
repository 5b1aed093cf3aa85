/*
 * Clears browser data for the selected items of a dialog list, choosing what to clear by comparing
 * each item's display text with localized string resources. History and input history are cleared
 * through their DAOs; cache, cookies, form data and passwords go through the current tab's
 * MixedWebView. After the loop it logs a success analytics event and posts event 5027. If cookies
 * were cleared, it posts to the main handler a reset of all tabs to a single start page and starts
 * BrowserActivity. An exception stops the remaining work and is logged as a failure event instead
 * of being thrown.
 */
package settings;

import app.AppContext;

import app.data.HistoryDao;
import app.data.InputRecentDao;

import app.tab.TabManager;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.activity.BrowserActivity;
import com.galdavik.browser.activity.settings.AClearDataAnimActivity;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.webcore.MixedWebView;
import com.galdavik.browser.widget.dialog.InDialogListItem;
import util.ResUtil;

import hot.fiery.browser.R;

import java.util.List;

public class ClearDataRunnable implements Runnable{
    public final AClearDataAnimActivity activity;
    public final List items;

    public ClearDataRunnable(AClearDataAnimActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        boolean needRestartDeal = false;
        try {
            // The current web view is read once before the loop and may be null; then the web-view
            // options are skipped while the DAO-based ones still run.
            MixedWebView curWebView = TabManager.getInstance(activity).getCurrentWebView();
            for (InDialogListItem item : (List<InDialogListItem>) items) {
                // Items with a negative select id are not selected and are skipped.
                if(item.getSelectId()<0) {
                    continue;
                }
                // Matching uses displayed text, so an item whose text matches none of the resource
                // strings clears nothing.
                String item_txt = item.getDisplayStr();
                if(TextUtils.equals(item_txt, ResUtil.getString(R.string.settings_clear_browsering_history))) {
                    HistoryDao.getInstance().clearHistory();
                }
                if(TextUtils.equals(item_txt,ResUtil.getString
                        (R.string.settings_clear_input_history))){
                    InputRecentDao.getInstance().clearAll();
                }
                if(TextUtils.equals(item_txt,ResUtil.getString(R.string.settings_clear_cache))){
                    // Geolocation permissions are cleared only together with the cache, and only
                    // when a web view exists.
                    if(curWebView!=null) {
                        curWebView.clearCache();
                        GeolocationPermissions.getInstance().clearAll();
                    }
                }
                if(TextUtils.equals(item_txt,ResUtil.getString
                        (R.string.settings_clear_cookies_and_site_data))&&curWebView!=null) {
                    // The restart is requested only when cookies were actually cleared on a
                    // non-null web view.
                    needRestartDeal = true;
                    curWebView.clearCookies(activity);
                }
                if(TextUtils.equals(item_txt,ResUtil.getString
                        (R.string.settings_clear_auto_fill_data))&&curWebView!=null){
                    curWebView.clearFormData(activity);
                }
                if(TextUtils.equals(item_txt,ResUtil.getString
                        (R.string.settings_clear_saved_passwords))){
                    if(curWebView!=null){
                        curWebView.clearPasswords(activity);
                    }
                    //清除之前的js 存储内容
                    for(String pre : AppContext.getInstance().getPrefs().getAll().keySet()){
                        if(pre.startsWith("js_interface_")){
                            AppContext.getInstance().getPrefs().edit().remove(pre).apply();
                        }
                    }
                }
            }
            // Success is reported and event 5027 posted even when no item was selected.
            AnalyticsUtil.logEvent("menu_clear", "menu_clear_result",
                    "success");
            EventUtil.post(5027);

            if(needRestartDeal){
                // Posting to BrowserApplication.mainHandler runs the tab reset in that handler's
                // thread after run() has returned.
                BrowserApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        TabManager.getInstance(activity).clearAll();
                        // After clearAll exactly one tab remains, loading the bundled start.html
                        // asset; overridePendingTransition(0,0) turns off the transition
                        // animation.
                        TabManager.getInstance(activity).insertTab("file:///android_asset/start.html");
                        activity.startActivity(new Intent(activity,BrowserActivity.class));
                        activity.overridePendingTransition(0,0);
                    }
                });
            }
        } catch (Exception e) {
            AnalyticsUtil.logEvent("menu_clear","menu_clear_result",
                    "fail");
        }
    }
}
