/*
 * Hides the given view with View.GONE once the animation it listens to finishes.
 */
package app.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galdavik.browser.activity.tab.TabFragment;

public class HideViewOnEndListener extends AnimatorListenerAdapter {
    public final View targetView;

    public HideViewOnEndListener(TabFragment tabFragment, View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        this.targetView.setVisibility(View.GONE);
    }
}
