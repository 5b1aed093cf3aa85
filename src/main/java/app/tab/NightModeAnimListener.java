/*
 * Switches the tab fragment into night mode when an animation finishes, provided the fragment's
 * host activity is still alive at that moment.
 */
package app.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galdavik.browser.activity.tab.TabFragment;

import util.ActivityUtil;

public class NightModeAnimListener extends AnimatorListenerAdapter {
    public final TabFragment tabFragment;

    public NightModeAnimListener(TabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        // The animation can finish after the activity has gone, so the callback is skipped unless
        // ActivityUtil.isAlive accepts the current activity.
        if(ActivityUtil.isAlive(tabFragment.getActivity())){
            tabFragment.onNightMode();
        }
    }
}
