// Stand-in for the Pangle ad SDK configuration (the ad SDK is not rebuilt).
package com.bytedance.sdk.openadsdk.api.init;

/**
 * Pangle settings. With no SDK there is nothing to configure.
 */
public class PAGConfig {
    public static void setChildDirected(int childDirected) {
    }
}
