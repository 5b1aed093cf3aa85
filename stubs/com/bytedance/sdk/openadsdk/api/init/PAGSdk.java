// Stand-in for the Pangle ad SDK entry point (the ad SDK is not rebuilt).
package com.bytedance.sdk.openadsdk.api.init;

/**
 * The Pangle SDK, which is never initialised here.
 */
public class PAGSdk {
    public static boolean isInitSuccess() {
        return false;
    }
}
