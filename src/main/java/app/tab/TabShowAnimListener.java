/*
 * Drives the slide layout during the show animation: the layout becomes visible when the animation
 * starts, and finishTabSwitch runs when the animation ends or is cancelled.
 */
package app.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galdavik.browser.activity.tab.TabFragment;

public class TabShowAnimListener extends AnimatorListenerAdapter {
    public final TabFragment tabFragment;

    public TabShowAnimListener(TabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        tabFragment.finishTabSwitch();
    }

    /**
     * Calling finishTabSwitch on cancel as well means the tab switch still completes when the
     * animation is cut short.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        tabFragment.finishTabSwitch();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Made visible at the start rather than earlier, so the layout appears together with its
        // first animated frame.
        tabFragment.slideLayout.setVisibility(View.VISIBLE);
    }
}
