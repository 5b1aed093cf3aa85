// Stand-in for the remote config activation step: moves fetched values into the activated set.
package com.applovin.impl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.List;

import remoteconfig.FirebaseConfigClient;

/**
 * Activates the fetched values when any were fetched; answers whether it did.
 */
public class ky implements Continuation<List<Task<?>>, Task<Boolean>> {

    private final FirebaseConfigClient client;
    private final Task<ConfigContainer> fetchedTask;

    public ky(FirebaseConfigClient client, Task<ConfigContainer> fetchedTask, Task<ConfigContainer> activatedTask, int unused) {
        this.client = client;
        this.fetchedTask = fetchedTask;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> task) {
        ConfigContainer fetched = fetchedTask.getResult();
        if (fetched == null || fetched.configs.isEmpty()) {
            return Tasks.forResult(false);
        }
        client.activatedCache.container.configs.putAll(fetched.configs);
        return Tasks.forResult(true);
    }
}
