// Stand-in for the Firebase Remote Config client. There is no server: a fetch completes with
// nothing new, so the defaults are the values served.
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import configstore.ConfigValueStore;

/**
 * Remote config client: fetched, activated and default values, read through its value store.
 */
public class FirebaseConfigClient {

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseConfigClient instance;

    public final Executor executor = Runnable::run;
    public final ConfigCacheClient fetchedCache = new ConfigCacheClient();
    public final ConfigCacheClient activatedCache = new ConfigCacheClient();
    public final ConfigValueStore valueStore = new ConfigValueStore(activatedCache, new ConfigCacheClient());

    public static synchronized FirebaseConfigClient getInstance() {
        if (instance == null) {
            instance = new FirebaseConfigClient();
        }
        return instance;
    }

    public void setDefaults(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            valueStore.defaultsCache.container.configs.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /**
     * Completes at once; no new values arrive.
     */
    public Task<Void> fetch(long minimumFetchIntervalSeconds) {
        return Tasks.forResult(null);
    }

    /**
     * The activated value, else the default, else "".
     */
    public String getString(String key) {
        String value = ConfigValueStore.getStringFromCache(activatedCache, key);
        if (value == null) {
            value = ConfigValueStore.getStringFromCache(valueStore.defaultsCache, key);
        }
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }
}
