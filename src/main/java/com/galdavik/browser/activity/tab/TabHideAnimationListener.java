/*
 * Keeps the shared TabTransitionState in step with the tab panel's hide animation: idle turns
 * false on start and true on end or cancel, and phase becomes 2 on end. Start posts events and
 * shows the bottom bar through the TabFragment held as the callback, and end asks that fragment to
 * finish the tab switch.
 */
package com.galdavik.browser.activity.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.galdavik.browser.utils.EventUtil;

public class TabHideAnimationListener extends AnimatorListenerAdapter {

    public final TabTransitionState panel;

    public TabHideAnimationListener(TabTransitionState panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        panel.idle = true;

        TabTransitionState.TabPanelCallback callback = panel.callback;
        if (callback != null) {

            TabFragment tabFragment = ((TabFragment)callback);
            // The switch is only finished while the fragment is attached to an activity that is
            // not finishing.
            if (tabFragment.getActivity() != null && !tabFragment.getActivity().isFinishing()) {
                tabFragment.finishTabSwitch();
            }
        }

        panel.phase = 2;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);

        // Cancel makes the content visible again but leaves phase as it was and skips
        // finishTabSwitch.
        panel.idle = true;
        panel.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        panel.idle = false;
        panel.contentView.setVisibility(View.VISIBLE);

        TabTransitionState.TabPanelCallback callback = panel.callback;
        if (callback != null) {
            TabFragment tabContrl = (TabFragment) callback;
            EventUtil.post(4001);
            EventUtil.post(4020);
            if (tabContrl.tabManager.currentIndex != tabContrl.tabManager.lastSelectedIndex){
                EventUtil.post(4021);
            }
            tabContrl.animateBottomBar(true);
        }
    }
}
