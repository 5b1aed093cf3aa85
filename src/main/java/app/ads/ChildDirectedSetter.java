/*
 * Records a child-directed ad setting as 0, 1 or -1 in a static field and passes the same value to
 * PAGConfig only after PAGSdk reports a successful init.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class ChildDirectedSetter {
    public final AdSdkConfig config;
    /**
     * Shared by all instances and starts at -1, the same value any unknown state maps to.
     */
    public static int childDirectedState = -1;

    public ChildDirectedSetter(AdSdkConfig config) {
        this.config = config;
    }

    public void setChildDirected(int state) {
        switch (state) {
            case 0:
                if (PAGSdk.isInitSuccess()) {
                    PAGConfig.setChildDirected(0);
                }
                // Stored even before the SDK is initialized, so the field always holds the last
                // requested value.
                childDirectedState = 0;
                break;
            case 1:
                if (PAGSdk.isInitSuccess()) {
                    PAGConfig.setChildDirected(1);
                }
                childDirectedState = 1;
                break;
            // Any value other than 0 or 1, for example 5, is stored and passed on as -1.
            default:
                if (PAGSdk.isInitSuccess()) {
                    PAGConfig.setChildDirected(-1);
                }

                childDirectedState = -1;
                break;
        }
    }
}
