// Stand-in for Firebase Remote Config's settings: there is no server, so nothing to set.
package remoteconfig;

/**
 * Remote config settings made from a Builder.
 */
public class ConfigSettings {

    public ConfigSettings(Builder builder, Object unused) {
    }

    public static class Builder {
    }
}
