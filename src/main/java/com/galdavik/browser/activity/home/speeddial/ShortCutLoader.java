/*
 * Loads the top speed dial shortcuts from ShortcutDao and may replace them with the server list
 * cached under "extensionsCache". It does so only if that list differs from the one last applied
 * and the user has left the nine local shortcuts unchanged. "Unchanged" means matching, by title
 * and URL in order, either the built-in DefaultShortcuts (when no server list has been applied
 * yet) or the last applied server list. Either way it ends by posting to the main handler a new
 * SpeedDialAdapter for the fragment's recyclerView, followed by loadCachedCards.
 */
package com.galdavik.browser.activity.home.speeddial;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.bean.ShortCutItem;
import com.galdavik.browser.bean.ShortcutRecommend;
import util.AppState;
import com.j256.ormlite.dao.Dao;
import com.mobile.utils.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.data.ShortcutDao;
import app.config.DefaultShortcuts;
import util.Logger;

/**
 * Speed dial shortcut reader
 */
public class ShortCutLoader implements Runnable {

    public final SpeedDialFragment fragment;

    public ShortCutLoader(SpeedDialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ShortcutDao dao = ShortcutDao.getInstance();
        final List<ShortCutItem> shortcuts = dao.getTopShortcuts();

        String extensionsCache = SPUtils.getString("extensionsCache");
        //Obtain locally cached shortcuts from the server
        if (!TextUtils.isEmpty(extensionsCache) && shortcuts.size() == 9) {
            String lastExtensionsCache = SPUtils.getString("lastExtensionsCache");
            boolean isItemsChange = true;
            //Compare against the built-in default shortcuts
            if (TextUtils.isEmpty(lastExtensionsCache)) {
                Map<String, String> defaultShortcuts = DefaultShortcuts.shortcuts;
                Iterator<Map.Entry<String, String>> iter = defaultShortcuts.entrySet().iterator();
                int i = 0;
                isItemsChange = false;
                // Stops after nine entries or when the defaults run out; if the map holds fewer
                // than nine, only those are compared, and a full match still leaves isItemsChange
                // false.
                while (i < 9 && iter.hasNext()) {
                    Map.Entry<String, String> next = iter.next();
                    ShortCutItem shortcut = shortcuts.get(i);
                    // Comparison uses only title and URL; icons and other fields are ignored.
                    if (shortcut.getTitle() != null && shortcut.getTitle().equals(next.getKey()) &&
                            shortcut.getUrl() != null && shortcut.getUrl().equals(next.getValue())) {
                        i++;
                    } else {
                        isItemsChange = true;
                        break;
                    }
                }
            } else {
                List<ShortcutRecommend> cacheList = JSON.parseArray(lastExtensionsCache, ShortcutRecommend.class);
                // If parsing yields null or fewer than nine entries, isItemsChange stays true and
                // nothing is replaced.
                if (cacheList != null && cacheList.size() >= 9) {
                    int i = 0;
                    while (i < shortcuts.size()) {
                        ShortCutItem shortcut = shortcuts.get(i);
                        ShortcutRecommend cache = cacheList.get(i);
                        if (shortcut.getTitle() != null && shortcut.getTitle().equals(cache.getName()) &&
                                shortcut.getUrl() != null && shortcut.getUrl().equals(cache.getDestination())) {
                            i++;
                        } else {
                            break;
                        }
                    }
                    // For example, nine matches give i = 9, equal to the size, so nothing changed;
                    // a mismatch at index 3 stops with i = 3 and marks the list as changed.
                    isItemsChange = i != shortcuts.size();
                }
            }
            //It is not equal to local data, the customer has not made any modifications
            if (!isItemsChange && !extensionsCache.equals(lastExtensionsCache)) {
                SPUtils.put("lastExtensionsCache", extensionsCache);
                List<ShortcutRecommend> cacheList = JSON.parseArray(extensionsCache, ShortcutRecommend.class);
                //The server can command to Add shortcuts
                if (cacheList != null && cacheList.size() > 0) {
                    int cacheSize = cacheList.size();
                    // Caps the count at nine; for example, 12 server entries become 9, while 7
                    // stay 7 and are rejected below.
                    cacheSize = cacheSize > 9 ? 9 : cacheSize;
                    if (cacheSize == 9) {
                        Logger.debug("delete all shortcut");
                        Dao shortcutTable = dao.dao;
                        if (shortcutTable != null) {
                            try {
                                // A delete builder with no where clause removes every row in the
                                // table; a failure is only logged and the insert still proceeds.
                                shortcutTable.deleteBuilder().delete();
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                        }
                        List<ShortCutItem> items = new ArrayList<>();
                        for (int i = 0; i < cacheSize; i++) {
                            ShortcutRecommend cache = cacheList.get(i);
                            ShortCutItem item = new ShortCutItem();
                            item.setTitle(cache.getName());
                            item.setUrl(cache.getDestination());
                            item.setIconUrl(cache.getIconUrl());
                            // Indexes 0 to 8 keep the server's order, and each row is tagged with
                            // AppState.currentUser.
                            item.setUserName(AppState.currentUser);
                            item.setIndex(i);
                            items.add(item);
                        }
                        ShortcutDao.getInstance().addShortcuts(items);
                        // The UI is built from the new in-memory items, not by re-reading the
                        // database.
                        BrowserApplication.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                fragment.recyclerView.setAdapter(fragment.adapter =
                                        new SpeedDialAdapter(fragment.getContext(), items, fragment.searchBar));
                                fragment.loadCachedCards();
                            }
                        });
                        // Returning here skips the fallback post below, so the adapter is set only
                        // once.
                        return;
                    } else {
                        Logger.warn("server data length is less than 9");
                    }
                }
            }
        }
        BrowserApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Stores the new adapter in fragment.adapter as well as on the recyclerView,
                // before loadCachedCards runs.
                fragment.recyclerView.setAdapter(fragment.adapter =
                        new SpeedDialAdapter(fragment.getContext(), shortcuts, fragment.searchBar));
                fragment.loadCachedCards();
            }
        });
    }
}
