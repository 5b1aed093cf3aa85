// Stand-in for Firebase Remote Config's config cache: kept in memory only.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Holds one ConfigContainer (fetched, activated or defaults).
 */
public class ConfigCacheClient {

    public ConfigContainer container = new ConfigContainer();

    public Task<ConfigContainer> get() {
        return Tasks.forResult(container);
    }
}
