/*
 * Wraps a Firebase remote config client as a lazily built singleton that fills in local defaults,
 * fetches remote values and activates them in the background. The constructor registers DEFAULTS,
 * starts a fetch with default settings and parses the full-screen domain list at once. It then
 * requests a fresh fetch and, on success, activates the fetched values on a worker thread and
 * parses the list again. The getters wrap client reads and turn any exception into a fallback of
 * false, empty string, zero or null.
 */
package app.prefs;

import com.alibaba.fastjson.JSON;
import com.applovin.impl.ky;
import com.galdavik.browser.BrowserApplication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import remoteconfig.FetchCallable;
import remoteconfig.FirebaseConfigClient;
import remoteconfig.ConfigSettings;

import configstore.ConfigValueStore;

import java.util.HashMap;
import java.util.Map;

import spider.VideoSpiderRules;

import util.Logger;

/**
 * Remote Config
 */

public class RemoteConfig {

    /**
     * Local values used until fetched values are activated. List and rule settings are JSON
     * strings parsed where they are read, while switches are booleans. The static block fills the
     * map before any instance exists.
     */
    public static final Map<String, Object> DEFAULTS = new HashMap<>();

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile RemoteConfig instance = null;
    public FirebaseConfigClient config;
    /**
     * Replaced as a whole array by each parse rather than changed in place; stays null if the
     * constructor throws before the first parse.
     */
    public String[] forceFullscreenDomains;

    static {
        DEFAULTS.put("hide_urls", "[\".*site-zero.example.*\"]");

        // JSON array of regular-expression strings, parsed into forceFullscreenDomains.
        DEFAULTS.put("force_fullscreen_domains", "[\".*site-one.example.*\",\".*site-two.example.*\",\".*[pd1|sitetwo].site-three.example.*\",\".*www.site-four.example/.*\",\".*.site-five.example/.*\",\".*site-six.example/.*\",\".*m.site-seven.example/.*\",\".*site-eight.example/.*\"]");

        DEFAULTS.put("search_suggest_url", "https://www.google.com/complete/search?client=android&q=%s");
        // JSON object holding a custom list of domain patterns, each with a limit, plus a default
        // limit; getSpiderRules parses it into VideoSpiderRules.
        DEFAULTS.put("js_video_spider_rules", "{\"custom\":[{\"domain\":\".*facebook.com.*\",\"limit\":0},{\"domain\":\".*twitter.com.*\",\"limit\":0},{\"domain\":\".*instagram.com.*\",\"limit\":0},{\"domain\":\".*google.com.*\",\"limit\":0},{\"domain\":\".*baidu.com.*\",\"limit\":0},{\"domain\":\".*xnxx.com.*\",\"limit\":1024},{\"domain\":\".*xvideos.com.*\",\"limit\":1024},{\"domain\":\".*pornhub.com.*\",\"limit\":1024},{\"domain\":\".*xhamster.com.*\",\"limit\":1024}],\"default\":100}");

        DEFAULTS.put("home_page_switch_most_visited", true);
        DEFAULTS.put("home_page_switch_video_msg", false);

        DEFAULTS.put("rate_us_external_state", false);
        DEFAULTS.put("ad_block_open", true);

        DEFAULTS.put("ad_sniff_video_switch", false);

        DEFAULTS.put("ad_download_list", false);
        DEFAULTS.put("home_page_switch_ad", false);
        DEFAULTS.put("app_exit_dialog", false);

        DEFAULTS.put("ad_splash_switch", false); //开屏广告
        DEFAULTS.put("ad_interstitial_switch", false); //插屏广告
        DEFAULTS.put("ad_splash_interstitial_switch_v2", false); //插屏广告
    }

    public RemoteConfig() {
        // All setup sits in one try. If any step throws, the error is logged and config may stay
        // null, which makes the getters fall back to their default results.
        try {

            config = FirebaseConfigClient.getInstance();
            config.setDefaults(DEFAULTS);
            // apply default config settings
            ConfigSettings.Builder settingsBuilder = new ConfigSettings.Builder();
            ConfigSettings settings = new ConfigSettings(settingsBuilder, null);
            // Submits the fetch on the client's executor without waiting for its task, so the
            // constructor carries on at once.
            Tasks.call(config.executor, new FetchCallable(config, settings));

            // Parsed before any network result is in, so the list comes from values the client
            // already holds, such as DEFAULTS.
            forceFullscreenDomains = JSON.parseObject(config.getString("force_fullscreen_domains"), String[].class);

            //default cache 1 hour
            config.fetch(3600L)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // On failure nothing is activated, and the values already held stay in
                            // use.
                            if (task.isSuccessful()) {
                                // Runs on a background executor because Tasks.await below blocks
                                // until both cache reads and the follow-up task finish.
                                BrowserApplication.executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // activate the fetched values
                                            Task<ConfigContainer> fetchedTask = config.fetchedCache.get();
                                            Task<ConfigContainer> activatedTask = config.activatedCache.get();
                                            // If any of these tasks fails, await throws and the
                                            // catch logs it, so forceFullscreenDomains keeps its
                                            // previous array.
                                            Tasks.await(Tasks.whenAllComplete(fetchedTask, activatedTask)
                                                    .continueWithTask(config.executor, new ky(config, fetchedTask, activatedTask, 4)));
                                            // Parsed again after activation so the list reflects
                                            // the fetched values.
                                            forceFullscreenDomains = JSON.parseObject(config.getString("force_fullscreen_domains"), String[].class);

                                            Logger.logFormat("hide url=%s", config.getString("hide_urls"));

                                            Logger.logFormat("force full screen=%s", config.getString("force_fullscreen_domains"));

                                            Logger.log("download list ad=" + config.getString("ad_download_list"));
                                            Logger.log("home page switch video msg=" + config.getString("home_page_switch_video_msg"));
                                            Logger.log("rate us external store is=" + config.getString("rate_us_external_state"));
                                            Logger.log("ad sniff video switch is=" + config.getString("ad_sniff_video_switch"));

                                            Logger.logFormat("upgrade version =%s", config.getString("upgrade_version"));

                                            Logger.log("firebase config fetch success.");
                                        } catch (Exception e) {
                                            Logger.logError(e);
                                        }
                                    }
                                });
                            } else {
                                Logger.log("fetch failed");
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * The first call builds the instance, which also starts the fetch; later calls return the same
     * object.
     */
    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) instance = new RemoteConfig();
            }
        }
        return instance;
    }

    /**
     * Returns false on any failure, including a null config, so a failed read looks the same as a
     * switch turned off.
     */
    public boolean getBoolean(String key) {
        try {
            return config.getBoolean(key);
        } catch (Exception e) {
            Logger.log("get remote boolean error");
            Logger.logError(e);
            return false;
        }
    }


    /**
     * Returns null when the JSON can't be parsed or config is null, so callers must check for
     * null.
     */
    public VideoSpiderRules getSpiderRules() {
        try {
            return JSON.parseObject(config.getString("js_video_spider_rules"), VideoSpiderRules.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the value store directly. An activated value wins, and the key and all activated
     * configs are then passed to notifyListeners. Otherwise a default value is used; failing both,
     * the miss is logged and 0 returned. Example: a key with neither an activated nor a default
     * value logs a missing Long and yields 0.
     */
    public long getLong(String key) {
        long value = 0L;
        try {
            ConfigValueStore store = config.valueStore;
            Long activatedValue = ConfigValueStore.getLongFromCache(store.activatedCache, key);
            if (activatedValue != null) {
                store.notifyListeners(key, ConfigValueStore.getConfigsFromCache(store.activatedCache));
                value = activatedValue;
            } else {
                Long defaultValue = ConfigValueStore.getLongFromCache(store.defaultsCache, key);
                if (defaultValue != null) {
                    value = defaultValue;
                } else {
                    ConfigValueStore.logMissingValue(key, "Long");
                }
            }
            return value;
        } catch (Exception e) {
            Logger.log("get remote long error");
            Logger.logError(e);
            return 0L;
        }
    }

    /**
     * Returns an empty string on any failure, including a null config.
     */
    public String getString(String key) {
        try {
            return config.getString(key);
        } catch (Exception e) {
            Logger.log("get remote string error");
            Logger.logError(e);
            return "";
        }
    }

}
