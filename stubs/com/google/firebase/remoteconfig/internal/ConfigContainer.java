// Stand-in for Firebase Remote Config's container of config values.
package com.google.firebase.remoteconfig.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * One set of config values, key to string value.
 */
public class ConfigContainer {
    public final Map<String, String> configs = new HashMap<>();
}
