/*
 * Shows the tab list by sliding its container up from its own height to its resting position while
 * fading in the background, with both animations lasting 150 ms.
 */
package app.tab;

import android.animation.ObjectAnimator;
import android.view.View;

import com.galdavik.browser.activity.tab.TabListFragment;

public class TabListShowRunnable implements Runnable {
    public final TabListFragment tabListFragment;

    public TabListShowRunnable(TabListFragment tabListFragment) {
        this.tabListFragment = tabListFragment;
    }

    @Override
    public void run() {
        TabListFragment tabListFragment=this.tabListFragment;
        // Skips the animation when the fragment has no activity or that activity is finishing.
        if (tabListFragment.getActivity() != null
                && !tabListFragment.getActivity().isFinishing()) {
            // The container becomes visible first so that its measured height can serve as the
            // start offset.
            tabListFragment.ll_tab_container.setVisibility(View.VISIBLE);
            // Starting at translationY equal to the container height puts it one full height below
            // its place, for example 600 px when the container is 600 px tall.
            ObjectAnimator.ofFloat(tabListFragment.ll_tab_container, "translationY", tabListFragment.ll_tab_container.getHeight(), 0).setDuration(150).start();
            ObjectAnimator.ofFloat(tabListFragment.view_tab_list_bg, "alpha", 0, 1).setDuration(150).start();
        }

    }
}
