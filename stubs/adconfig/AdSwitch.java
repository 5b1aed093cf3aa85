// Stand-in for the app's ad switch (ads are off in this build).
package adconfig;

/**
 * The master switch for splash ads. Ads are off.
 */
public class AdSwitch {
    public static boolean isEnabled() {
        return false;
    }
}
