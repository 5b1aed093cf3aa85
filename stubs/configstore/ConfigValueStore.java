// Stand-in for Firebase Remote Config's value lookup over the activated and default caches.
package configstore;

import android.util.Log;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

/**
 * Looks values up in the activated values, then in the defaults.
 */
public class ConfigValueStore {

    public final ConfigCacheClient activatedCache;
    public final ConfigCacheClient defaultsCache;

    public ConfigValueStore(ConfigCacheClient activatedCache, ConfigCacheClient defaultsCache) {
        this.activatedCache = activatedCache;
        this.defaultsCache = defaultsCache;
    }

    public static String getStringFromCache(ConfigCacheClient cache, String key) {
        return cache.container.configs.get(key);
    }

    /**
     * The value as a long, or null when it is missing or not a number.
     */
    public static Long getLongFromCache(ConfigCacheClient cache, String key) {
        String value = getStringFromCache(cache, key);
        try {
            return value == null ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static ConfigContainer getConfigsFromCache(ConfigCacheClient cache) {
        return cache.container;
    }

    /**
     * There are no value listeners here.
     */
    public void notifyListeners(String key, ConfigContainer container) {
    }

    public static void logMissingValue(String key, String type) {
        Log.w("ConfigValueStore", "No value of type " + type + " for key " + key);
    }

    /**
     * The keys that have a value in the cache.
     */
    public static java.util.Set<String> getKeys(ConfigCacheClient cache) {
        return cache.container.configs.keySet();
    }
}
