package update;

import app.prefs.RemoteConfig;
import util.AdTimeRecorder;

/**
 * Tells whether a newer version is out: remote config's latest_version_code above the installed
 * version code.
 */
public class UpdateChecker {

    public static boolean hasNewVersion() {
        return RemoteConfig.getInstance().getLong("latest_version_code") > AdTimeRecorder.getVersionCode();
    }
}
