// Stand-in for Firebase Remote Config's settings task: applies the settings to the client.
package remoteconfig;

import java.util.concurrent.Callable;

/**
 * Applies ConfigSettings to a FirebaseConfigClient; with no server nothing changes.
 */
public class FetchCallable implements Callable<Void> {

    public FetchCallable(FirebaseConfigClient client, ConfigSettings settings) {
    }

    @Override
    public Void call() {
        return null;
    }
}
