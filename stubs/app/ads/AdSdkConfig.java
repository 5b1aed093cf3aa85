// Stand-in for the ad SDK set-up settings that ChildDirectedSetter belongs to (ads are not rebuilt).
package app.ads;

/**
 * The ad SDK's start-up settings. No ad SDK is set up here, so it holds nothing.
 */
public class AdSdkConfig {
}
