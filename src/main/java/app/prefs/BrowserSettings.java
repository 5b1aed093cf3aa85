/*
 * Stores and reads browser preferences through SPUtils key-value storage, with each setting
 * exposed as a static setter and getter keyed by a fixed string. Getters supply a per-key default
 * while nothing is stored, and several setters post a numeric EventUtil event after the write. A
 * few methods do more than store a value. Full-screen and night mode also change window flags or
 * resource configuration. The download-path helpers resolve or create a directory and push it to
 * the DownloadManager. The night mode configuration is parsed from stored JSON once and cached in
 * a shared static field.
 */
package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.galdavik.browser.bean.NightModeConfig;
import com.galdavik.browser.utils.CommonUtil;
import com.galdavik.browser.utils.EventUtil;
import util.ResUtil;
import com.mobile.downloader.DownloadConfig;
import com.mobile.downloader.DownloadManager;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import java.io.File;

import download.ApplyConfigTask;

import app.AppContext;

import util.Logger;

public class BrowserSettings {

    /**
     * Eight ascending size values, from 60 to 200 in steps of 20.
     */
    public static final int[] FONT_SIZES = new int[]{60, 80, 100, 120, 140, 160, 180, 200};

    /**
     * Six preference keys naming the kinds of data that can be cleared; any code matching on these
     * strings depends on their exact spelling.
     */
    public final static String[] CLEAR_DATA_ITEMS = new String[]{
            "clear_browsing_history",
            "clear_input_history",
            "clear_cache",
            "clear_cookies_and_site_data",
            "clear_auto_fill_data",
            "clear_saved_password"
    };

    public static final String[] PAGE_TURN_KEYS = new String[]{"page_button", "volume_side_key"};

    /**
     * Cache filled lazily by getNightModeConfig and shared by all callers. It is volatile so the
     * double-checked read there sees a fully published object. Setting it back to null makes the
     * next call parse the stored JSON again.
     */
    public static volatile NightModeConfig nightModeConfig = null;

    /**
     * Called once at start, after the downloader is set up. Every setting reads its default while
     * unset, so there is nothing to prepare.
     */
    public static void init() {
    }

    /**
     * Every setter here that posts an event does so only after the SPUtils write. setAdBlockTips,
     * just below, writes without posting.
     */
    public static void setAdBlock(boolean enable) {
        SPUtils.put("settings_ad_block", enable);
        EventUtil.post(5032);
    }

    public static void setAdBlockTips(boolean enable) {
        SPUtils.put("settings_ad_block_tips", enable);
    }

    public static void setBrightness(boolean open) {
        SPUtils.put("settings_brightness", open);
        EventUtil.post(8003);
    }

    /**
     * Generic writer for any key that always posts event 5012, whatever the key. setToggle writes
     * without posting.
     */
    public static void setBoolean(String key, boolean value) {
        SPUtils.put(key, value);
        EventUtil.post(5012);
    }

    public static void setDoNotTrack(boolean enable) {
        SPUtils.put("do_not_track", enable);
    }

    /**
     * Stored as given with no range check; getDownloadTaskNum falls back to 2 when unset.
     */
    public static void setDownloadTaskNum(int selected) {
        SPUtils.put("download_task_num", selected);
    }

    public static void setExitClearHistory(boolean check) {
        SPUtils.put("settings_exit_clear_history", check);
    }

    /**
     * getFontSelected returns 2 while nothing is stored.
     */
    public static void setFontSelected(int selected) {
        SPUtils.put("settings_font_selected", selected);
        EventUtil.post(5009);
    }

    /**
     * The preference is saved and the event posted before the notch check. On a notch screen the
     * setting still changes, but the window flags are left as they are.
     */
    public static void setFullScreen(Activity activity, final boolean isEnable) {
        SPUtils.put("settings_full_screen", isEnable);
        EventUtil.post(5021);
        if (CommonUtil.isNotchScreen(activity)) {
            return;
        }
        if (isEnable) {//设置全屏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {//取消全屏
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setIncognito(boolean enable) {
        SPUtils.put("settings_incognito", enable);
        EventUtil.post(5020);
    }

    public static void setMsgNotification(boolean enable) {
        SPUtils.put("msg_notification", enable);
    }

    /**
     * Applies the night flag to two Resources objects, the application's and the given context's,
     * so both resolve resources the same way. The preference is written and event 5017 posted only
     * when the stored value differs from open, so calling with the current state posts no event.
     */
    public static void setNightMode(Context context, boolean open) {
        DisplayMetrics metrics = AppContext.getInstance().context.getResources().getDisplayMetrics();
        Configuration config = new Configuration(AppContext.getInstance().context.getResources().getConfiguration());
        // Only the night bits are cleared, so other uiMode bits such as the UI mode type survive;
        // the next line then ORs in YES or NO. Example: type plus NIGHT_YES becomes type only
        // here, then type plus NIGHT_NO when open is false.
        config.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;//清零
        config.uiMode = (open ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO) | config.uiMode;
        AppContext.getInstance().context.getResources().updateConfiguration(config, metrics);
        if (SPUtils.getBoolean("settings_night_mode") != open) {
            SPUtils.put("settings_night_mode", open);
            EventUtil.post(5017);
        }

        // Repeats the update on the caller's context, whose Resources can differ from the
        // application's and would otherwise keep the old night flag.
        metrics = context.getResources().getDisplayMetrics();
        config = new Configuration(context.getResources().getConfiguration());
        config.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;//清零
        config.uiMode = (open ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO) | config.uiMode;
        context.getResources().updateConfiguration(config, metrics);
        if (SPUtils.getBoolean("settings_night_mode") != open) {
            SPUtils.put("settings_night_mode", open);
            EventUtil.post(5017);
        }

    }

    /**
     * Stores isPc under the _v1 key; isUaSelected reads the same key with default false.
     */
    public static void setUaSelected(boolean isPc) {
        SPUtils.put("settings_ua_selected_v1", isPc);
        EventUtil.post(5013);
    }

    public static void setQuickSearch(boolean isOpen) {
        SPUtils.put("quick_search", isOpen);
        EventUtil.post(5030);
    }

    public static void setRecoveryHistory(boolean check) {
        SPUtils.put("settings_recovery_history", check);
    }

    /**
     * Stores a position, not a name; getSearchEngines returns 0 when unset.
     */
    public static void setSearchEngines(int position) {
        SPUtils.put("search_engines", position);
        EventUtil.post(5014);
    }

    public static void setSlideEnable(boolean enable) {
        SPUtils.put("settings_slide_enable", enable);
        EventUtil.post(5025);
    }

    /**
     * Only ever stores true; nothing in this class clears it.
     */
    public static void setShortCutInit() {
        SPUtils.put("short_cut_init", Boolean.TRUE);
    }

    /**
     * Getters that pass a second argument return that value while the key is unset; the
     * one-argument calls rely on SPUtils for the unset case.
     */
    public static boolean isAdBlock() {
        return SPUtils.getBoolean("settings_ad_block", Boolean.TRUE);
    }

    public static boolean isAdBlockTips() {
        return SPUtils.getBoolean("settings_ad_block_tips", Boolean.TRUE);
    }

    public static boolean isBrightness() {
        return SPUtils.getBoolean("settings_brightness");
    }

    public static boolean isDoNotTrack() {
        return SPUtils.getBoolean("do_not_track", Boolean.FALSE);
    }

    /**
     * Returns false for an unset or empty path. Unlike getDownloadDir, it never creates the
     * directory.
     */
    public static boolean isDownloadPathExists() {
        String downloadPath = SPUtils.getString("download_path");
        if (!TextUtils.isEmpty(downloadPath)) {
            return new File(downloadPath).exists();
        } else {
            return false;
        }
    }

    public static boolean isDownloadResourceSniffer() {
        return SPUtils.getBoolean("download_resource_sniffer", Boolean.TRUE);
    }

    public static boolean isExitClearHistory() {
        return SPUtils.getBoolean("settings_exit_clear_history", Boolean.FALSE);
    }

    public static boolean isForcedZoom() {
        return SPUtils.getBoolean("settings_forced_zoom", Boolean.FALSE);
    }

    public static boolean isFullScreen() {
        return SPUtils.getBoolean("settings_full_screen", Boolean.FALSE);
    }

    public static boolean isIncognito() {
        return SPUtils.getBoolean("settings_incognito");
    }

    public static boolean isNightMode() {
        return SPUtils.getBoolean("settings_night_mode");
    }

    public static boolean isUaSelected() {
        return SPUtils.getBoolean("settings_ua_selected_v1", Boolean.FALSE);
    }

    public static boolean isQuickSearch() {
        return SPUtils.getBoolean("quick_search", Boolean.FALSE);
    }

    public static boolean isRecoveryHistory() {
        return SPUtils.getBoolean("settings_recovery_history", Boolean.TRUE);
    }

    public static boolean isSlideEnable() {
        return SPUtils.getBoolean("settings_slide_enable", Boolean.TRUE);
    }

    public static boolean isThirdPartyDownloader() {
        return SPUtils.getBoolean("third_party_downloader", Boolean.FALSE);
    }

    /**
     * Resolution order: first, a stored path that exists or can be created. If the stored path
     * fails, the key is cleared and the public Downloads folder is used. With no stored path,
     * app-private files are used on API level 30 and above, and public Downloads below it.
     * Example: a stored path on removed storage fails mkdirs, so the key is cleared and the next
     * call takes the no-path branch.
     */
    public static File getDownloadDir() {
        String downloadPath = SPUtils.getString("download_path");
        try {
            File downloadDir;
            if (!TextUtils.isEmpty(downloadPath)) {
                downloadDir = new File(downloadPath);
                if (!downloadDir.exists() && !downloadDir.mkdirs()) {
                    SPUtils.clear("download_path");
                    downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                }
            } else if (Build.VERSION.SDK_INT > 29) {
                downloadDir = AppContext.getInstance().context.getFilesDir();
            } else {
                downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }
            return downloadDir;
        } catch (Exception e) {
            Logger.logError(e);
            SPUtils.clear("download_path");
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
    }

    public static int getDownloadTaskNum() {
        return SPUtils.getInt("download_task_num", 2);
    }

    public static int getFontSelected() {
        return SPUtils.getInt("settings_font_selected", 2);
    }

    /**
     * An unset or empty stored name yields the localized device-language label; otherwise the
     * stored name is returned as is.
     */
    public static String getLanguageName() {
        if (TextUtils.isEmpty(SPUtils.getString("language_name", ""))) {
            return ResUtil.getString(R.string.settings_language_device_language);
        } else {
            return SPUtils.getString("language_name", "English");
        }
    }

    /**
     * Double-checked lazy load. The outer check skips locking once the cache is filled, and the
     * inner check stops two threads that both saw null from parsing twice. If the parse yields
     * null, the field stays null and later calls parse again.
     */
    public static NightModeConfig getNightModeConfig() {
        if (nightModeConfig == null) {
            synchronized (BrowserSettings.class) {
                if (nightModeConfig == null) {
                    nightModeConfig = JSON.parseObject(SPUtils.getString("night_mode_content", null), NightModeConfig.class);
                }
            }

        }
        return nightModeConfig;
    }

    public static int getPicMode() {
        return SPUtils.getInt("pic_mode");
    }

    public static int getSearchEngines() {
        return SPUtils.getInt("search_engines", 0);
    }

    public static int getTabShowStyle() {
        return SPUtils.getInt("tab_show_style", 0);
    }

    /**
     * Clamps the stored index to 0 or 1: a stored -3 becomes 0 and a stored 5 becomes 1, while 0
     * and 1 pass through.
     */
    public static int getToolbarStyleIndex() {
        int index = SPUtils.getInt("toolbar_style_index", 0);
        if (index < 0) index = 0;
        index = 1 < index ? 1 : index;
        return index;
    }

    /**
     * Writing an empty path makes getDownloadDir take its no-path branch, so the default directory
     * is computed fresh and handed to the downloader.
     */
    public static void resetDownloadPath() {
        SPUtils.put("download_path", "");
        String downloadPath = BrowserSettings.getDownloadDir().getAbsolutePath();
        DownloadManager mDownloader = DownloadManager.getInstance();
        DownloadConfig config = mDownloader.config;
        // With no downloader config, only the preference is reset. Otherwise the new path is set
        // on the config, and ApplyConfigTask runs on the downloader's executor to apply it.
        if (config != null) {
            config.downloadPath = downloadPath;
            mDownloader.executor.execute(new ApplyConfigTask(mDownloader));
        }
    }

    /**
     * Switches reset to off by "restore defaults": keep the screen on.
     */
    public static final String[] toggleKeys = new String[]{"settings_brightness"};

    /**
     * Writes any key without posting an event, unlike setBoolean.
     */
    public static void setToggle(String key, boolean on) {
        SPUtils.put(key, on);
    }

    /**
     * From here on the setters store what they are given, with no checks and no event; for
     * example, setMaxOpenTabs saves zero or a negative count as is.
     */
    public static void setAdBlockMode(int mode) {
        SPUtils.put("settings_ad_block_mode", mode);
    }

    public static void setJavaScriptEnabled(boolean enable) {
        SPUtils.put("settings_javascript", enable);
    }

    public static void setSaveFormData(boolean enable) {
        SPUtils.put("settings_save_form_data", enable);
    }

    public static void setBlockPopups(boolean enable) {
        SPUtils.put("settings_block_popups", enable);
    }

    public static void setVolumeKeyScroll(boolean enable) {
        SPUtils.put("settings_volume_key_scroll", enable);
    }

    public static void setMaxOpenTabs(int count) {
        SPUtils.put("settings_max_open_tabs", count);
    }

    public static void setShowSuggestions(boolean enable) {
        SPUtils.put("settings_show_suggestions", enable);
    }

    public static void setOpenLinksInBackground(boolean enable) {
        SPUtils.put("settings_open_links_in_background", enable);
    }
}
