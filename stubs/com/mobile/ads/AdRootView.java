// Stand-in for the ad library's ad container (ads are not rebuilt).
package com.mobile.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container an ad view is placed in. No ad fills, so it stays empty.
 */
public class AdRootView extends FrameLayout {
    public AdRootView(Context context) {
        super(context);
    }

    public AdRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the container once an ad has been placed in it.
     */
    public void showContent() {
        setVisibility(VISIBLE);
    }
}
