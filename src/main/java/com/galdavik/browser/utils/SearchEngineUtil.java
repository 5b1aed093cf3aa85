/*
 * Looks up search engines in a JSON array bundled as the asset searchengine/engine. Each object
 * carries an id, a title t, a query URL u and an icon file name under searchengine/. The current
 * engine is the entry whose id equals the number BrowserSettings stores. The name, URL and icon
 * getters read that entry and fall back to built-in defaults, and the name and URL getters also
 * reset the stored id to 0 when the lookup fails. The array is parsed again from the asset on
 * every call and nothing is cached.
 */
package com.galdavik.browser.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import util.ResUtil;
import util.AppState;
import com.mobile.utils.SPUtils;

import app.AppContext;
import app.prefs.RemoteConfig;

import hot.fiery.browser.R;

import app.prefs.BrowserSettings;

import util.Logger;

public class SearchEngineUtil {
    public final static String SEARCH_ENGINE_ICON = "searchengine/";

    /**
     * When no engine or icon is found, the bytes are null, reading their length throws, and the
     * catch substitutes the bundled default drawable. A decode that merely returns null is passed
     * through unchanged.
     */
    public static Bitmap getCurrentEngineBitmap() {
        Bitmap icon = null;
        try {
            byte[] iconBytes = getCurrentEngineIcon();
            icon = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            if (icon == null) {
                icon = BitmapFactory.decodeResource(ResUtil.getResources(), R.drawable.icon_google);
            }
        }
        return icon;
    }

    /**
     * Returns null instead of throwing when the engine or asset is missing. A null engine surfaces
     * as an exception inside the try.
     */
    public static byte[] getCurrentEngineIcon() {
        byte[] icon = null;
        try {
            JSONObject engine = getCurrentEnginesJSON();
            String iconPath = SEARCH_ENGINE_ICON + engine.getString("icon");
            icon = AppState.readAssetBytes(iconPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * A failed lookup, including a stored id with no matching entry, resets the stored selection
     * to 0, so later calls look for id 0.
     */
    public static String getCurrentEngineName() {
        String title = "Google";
        try {
            JSONObject engine = getCurrentEnginesJSON();
            title = engine.getString("t");
        } catch (Exception e) {
            e.printStackTrace();
            BrowserSettings.setSearchEngines(0);
        }
        return title;
    }

    public static String getCurrentEngineUrl() {
        String url = "http://www.google.com.ng/m/search?hl=en&q=%s";
        try {
            JSONObject engine = getCurrentEnginesJSON();
            url = engine.getString("u");
        } catch (Exception e) {
            e.printStackTrace();
            BrowserSettings.setSearchEngines(0);
        }
        return url;
    }

    /**
     * Titles come back in asset order, so index i lines up with getEngineIconByIndex(i). Returns
     * null if the asset cannot be read or parsed.
     */
    public static String[] getCurrentEnginesArrayName() {
        String[] urls = null;
        try {
            JSONArray engines = getSearchEngineJSON();
            urls = new String[engines.size()];
            for (int i = 0; i < engines.size(); i++) {
                JSONObject engine = engines.getJSONObject(i);
                urls[i] = engine.getString("t");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urls;
    }

    /**
     * Scans linearly by the id field, not by array position. Returns null when the id has no entry
     * or the asset fails, so callers must handle null.
     */
    public static JSONObject getCurrentEnginesJSON() {
        try {
            int id = BrowserSettings.getSearchEngines();
            JSONArray engines = getSearchEngineJSON();
            for (int i = 0; i < engines.size(); i++) {
                JSONObject engine = engines.getJSONObject(i);
                if (engine.getInteger("id").intValue() == id) {
                    return engine;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up by array position, unlike the current-engine lookup, which matches ids. An
     * out-of-range index is caught and yields null.
     */
    public static byte[] getEngineIconByIndex(int index) {
        byte[] icon = null;
        try {
            JSONArray engines = getSearchEngineJSON();
            JSONObject engine = engines.getJSONObject(index);
            String iconPath = SEARCH_ENGINE_ICON + engine.getString("icon");
            icon = AppState.readAssetBytes(iconPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * Takes the icon file name directly and only prefixes the asset folder.
     */
    public static byte[] getEngineIconByIndex(String icon1) {
        byte[] icon = null;
        try {
            String iconPath = SEARCH_ENGINE_ICON + icon1;
            icon = AppState.readAssetBytes(iconPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    public static JSONArray getSearchEngineJSON() {
        try {
            String json = "searchengine/engine";
            return JSON.parseArray(AppState.readAssetText(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * If the current engine URL contains either of the two checked substrings, the fixed
     * suggestion endpoint is used. Any other engine takes its URL from the remote config key
     * search_suggest_url. Each getCurrentEngineUrl call parses the asset again.
     */
    public static String getSearchSuggestionUrl() {
        String searchSuggestionsUrl = "http://suggestion.baidu.com/su?action=opensearch&ie=utf8&wd=%s";
        if (getCurrentEngineUrl().contains("baidu")
                || getCurrentEngineUrl().contains("sogou")) {
            searchSuggestionsUrl = "http://suggestion.baidu.com/su?action=opensearch&ie=utf8&wd=%s";
        } else {
            searchSuggestionsUrl = RemoteConfig.getInstance().getString("search_suggest_url");
        }
        return searchSuggestionsUrl;
    }

    /**
     * A negative index clears the stored key instead of writing it. Storage errors are logged and
     * swallowed.
     */
    public static void setDefaultEngine(int index) {
        try {
            if (index < 0) {
                SPUtils.clear("search_engines");
                return;
            }
            SPUtils.put("search_engines", index);
        } catch (Exception ex) {
            Logger.e(ex);
        }
        return;
    }

    /**
     * Any stored engine id above 0 counts as an existing choice and sets the flag first, so the
     * first-run default below never overrides it.
     */
    public static void initSearchEngine() {
        if (BrowserSettings.getSearchEngines() > 0) {
            SPUtils.put("search_engines_init", true);
        }
        if (!SPUtils.getBoolean("search_engines_init")) {
            int id = 0;
            try {
                // The check uses contains, not equals, so any language code that includes the
                // checked code matches. With no matching title, or on any error, id stays 0.
                String lang = AppContext.getInstance().context.getResources().getConfiguration().locale.getLanguage();
                if (lang.contains("ru")) {
                    JSONArray engines = getSearchEngineJSON();
                    for (int i = 0; i < engines.size(); i++) {
                        JSONObject engine = engines.getJSONObject(i);
                        int engineId = engine.getInteger("id");
                        String title = engine.getString("t");
                        if (title.equals("Yandex")) {
                            id = engineId;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flag is written even when the lookup failed, so later calls skip this block and
            // keep id 0.
            BrowserSettings.setSearchEngines(id);
            SPUtils.put("search_engines_init", true);
        }
    }
}
