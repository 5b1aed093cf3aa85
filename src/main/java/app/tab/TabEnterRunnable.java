/*
 * Runs the animation that starts leaving the tab view, choosing the animation by the fragment's
 * tabForm. With tabForm 0 it shrinks the slide layout toward the ratios kept in the shared
 * TabTransitionState and lets TabTransitionListener finish the transition. With any other form it
 * slides the layout down off the screen, and TabHideAnimListener restores the fragment's state
 * afterwards.
 */
package app.tab;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.galdavik.browser.activity.tab.TabFragment;
import com.galdavik.browser.activity.tab.TabTransitionListener;
import com.galdavik.browser.activity.tab.TabTransitionState;
import com.galdavik.browser.utils.EventUtil;

import util.DensityUtil;

public class TabEnterRunnable implements Runnable {
    public final TabFragment tabFragment;

    public TabEnterRunnable(TabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void run() {
        TabFragment tabFragment=this.tabFragment;
        // Nothing is animated until the indicator view exists, which lets this runnable be posted
        // before the fragment's views are ready.
        if (tabFragment.rvp_indicator != null) {

            if (tabFragment.tabForm == 0) {
                TabTransitionState transitionState = tabFragment.transitionState;
                // Runs only when no other transition holds the shared state and it is in phase 2;
                // otherwise the call does nothing.
                if (transitionState.idle) {
                    if(transitionState.phase==2){
                        transitionState.contentView= tabFragment.slideLayout;

                        // Clears idle before the animation starts so another run cannot begin a
                        // second transition on the same state.
                        transitionState.idle = false;
                        EventUtil.post(6005, Boolean.TRUE);
                        transitionState.contentView.setVisibility(View.VISIBLE);
                        final int height = transitionState.contentView.getHeight();

                        // Scaling pivots on the vertical centre, so a 1000 px tall layout gets
                        // pivotY 500 and shrinks evenly from top and bottom.
                        transitionState.contentView.setPivotY(height / 2);
                        PropertyValuesHolder holderX=PropertyValuesHolder.ofFloat("scaleX",1,transitionState.halfLongRatio);
                        PropertyValuesHolder holderY=PropertyValuesHolder.ofFloat("scaleY",1,transitionState.halfShortRatio);

                        // Both scale axes run together in one 300 ms animator, going from full
                        // size to halfLongRatio horizontally and halfShortRatio vertically.
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(transitionState.contentView,holderX,holderY).setDuration(300);

                        animator.addListener(new TabTransitionListener(transitionState));
                        animator.start();
                    }
                }
            }else {

                // Moves the layout down by 1.1 times the screen height, so on a 2000 px screen it
                // ends at 2200 px, fully below the visible area.
                tabFragment.animator = ObjectAnimator.ofFloat(tabFragment.slideLayout, "translationY", 0.f, DensityUtil.getScreenHeight() * 1.1f);
                tabFragment.animator.setDuration(250);

                // The animator is kept on the fragment, and the listener restores its state when
                // the slide ends or is cancelled.
                tabFragment.animator.addListener(new TabHideAnimListener(tabFragment));
                tabFragment.animator.start();

            }
        }

    }
}
