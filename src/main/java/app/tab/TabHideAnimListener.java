/*
 * Restores the tab fragment after its hide animation has ended or been cancelled. It marks the tab
 * manager as no longer busy, re-enables the cancel control, calls hideOthersByNoHistory and posts
 * event 6005 with false.
 */
package app.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galdavik.browser.activity.tab.TabFragment;
import com.galdavik.browser.utils.EventUtil;

public class TabHideAnimListener extends AnimatorListenerAdapter {
    public final TabFragment tabFragment;

    public TabHideAnimListener(TabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        TabFragment item=tabFragment;
        item.tabManager.busy = false;
        item.rlTabCancle.setEnabled(true);
        item.hideOthersByNoHistory();

        EventUtil.post(6005, Boolean.FALSE);
    }


    /**
     * A cancel gets the same cleanup as a normal end, so the manager is not left busy and the
     * cancel control is not left disabled.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        tabFragment.tabManager.busy = false;
        tabFragment.rlTabCancle.setEnabled(true);
        tabFragment.hideOthersByNoHistory();
        EventUtil.post(6005, Boolean.FALSE);
    }
}
