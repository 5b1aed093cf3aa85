/*
 * Re-lays out a TabFragment's tab panel after an orientation change, only while the fragment's
 * user-visible hint is set. Landscape (Configuration orientation 2) sets spanMode 2, sizes both
 * gap views tab_bottom_gap_width wide, and resizes the transition state for mode 2. Portrait (1)
 * sets spanMode 1, takes both gap dimensions from bottom_bar_icon_width, and resizes for mode 1.
 * Both cases then recompute padding with applyLayoutSize and rebuild the adapter, whose grid
 * column count depends on spanMode.
 */
package com.galdavik.browser.activity.tab;

import android.content.res.Configuration;
import android.widget.LinearLayout;

import hot.fiery.browser.R;

public class ConfigChangeTask implements Runnable {
    public final TabFragment tabFragment;
    public final Configuration configuration;

    public ConfigChangeTask(final TabFragment tabFragment , Configuration configuration) {
        this.tabFragment = tabFragment;
        this.configuration = configuration;
    }

    @Override
    public void run() {
        int tab_gap_width;
        try {
            // When the hint is not set, no layout value or span mode is touched.
            if (tabFragment.getUserVisibleHint()) {
                int dimensionPixelOffset;
                LinearLayout.LayoutParams childLayoutParams;
                if (this.configuration.orientation == 2) {
                    tabFragment.spanMode = 2;
                    tab_gap_width = this.tabFragment.getResources().getDimensionPixelOffset(R.dimen.tab_bottom_gap_width);
                    dimensionPixelOffset = this.tabFragment.getResources().getDimensionPixelOffset(R.dimen.bottom_bar_icon_width);
                    // One LayoutParams instance is shared by both gap views, so they always get
                    // the same size.
                    childLayoutParams = new LinearLayout.LayoutParams(tab_gap_width, dimensionPixelOffset);
                    this.tabFragment.view_left_gap.setLayoutParams(childLayoutParams);
                    this.tabFragment.view_right_gap.setLayoutParams(childLayoutParams);
                    this.tabFragment.transitionState.updateSize(2);
                } else if (this.configuration.orientation == 1) {
                    tabFragment.spanMode = 1;
                    tab_gap_width = this.tabFragment.getResources().getDimensionPixelOffset(R.dimen.bottom_bar_icon_width);
                    dimensionPixelOffset = this.tabFragment.getResources().getDimensionPixelOffset(R.dimen.bottom_bar_icon_width);
                    childLayoutParams = new LinearLayout.LayoutParams(tab_gap_width, dimensionPixelOffset);
                    this.tabFragment.view_left_gap.setLayoutParams(childLayoutParams);
                    this.tabFragment.view_right_gap.setLayoutParams(childLayoutParams);
                    this.tabFragment.transitionState.updateSize(1);
                }

                // This also runs for an orientation value that matched neither branch, keeping the
                // previous spanMode.
                TabFragment.applyLayoutSize(this.tabFragment);
                tabFragment.setupAdapter();
            }

        } catch (Exception e) {
        }
    }
}
