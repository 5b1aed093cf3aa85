/*
 * Follows the tab panel's show animation. On start it marks the shared TabTransitionState busy,
 * and on end it hides the content view, marks the state idle and sets phase to 1. When the
 * callback is a TabFragment with a root layer, the end also makes that layer intercept back, fades
 * in the titles and close icons of tab rows, clears the tab manager's busy flag, enables the
 * cancel control and posts an event.
 */
package com.galdavik.browser.activity.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdavik.browser.utils.EventUtil;
import com.galdavik.browser.widget.tab.TabLayoutLayer;

public class TabTransitionListener extends AnimatorListenerAdapter {

    public final TabTransitionState panel;

    public TabTransitionListener(TabTransitionState panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        panel.contentView.setVisibility(View.GONE);
        panel.idle = true;

        TabTransitionState.TabPanelCallback callback = panel.callback;
        if (callback != null) {
            TabFragment tabFragment=(TabFragment) callback;
            TabLayoutLayer rl_tab_root=tabFragment.rl_tab_root;
            if(rl_tab_root != null) {
                rl_tab_root.setInterceptBack(true);
                if(tabFragment.listAdapter!=null && tabFragment.mRecyclerView!=null) {
                    // Only rows that are laid out have a holder; off-screen positions return null
                    // and are skipped, and each row fades in over 200 ms.
                    for (int i = 0; i < tabFragment.listAdapter.getItemCount(); i++) {
                        RecyclerView.ViewHolder holder = tabFragment.mRecyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null && holder instanceof CTabListItemAdapter.TabItemViewHolder) {
                            ObjectAnimator.ofFloat(((CTabListItemAdapter.TabItemViewHolder) holder).titleText, "alpha", 0f, 1f).setDuration(200).start();
                            ObjectAnimator.ofFloat(((CTabListItemAdapter.TabItemViewHolder) holder).closeImage, "alpha", 0f, 1f).setDuration(200).start();
                        }
                    }
                }
                tabFragment.tabManager.busy=false;
                tabFragment.rlTabCancle.setEnabled(true);
                tabFragment.hideOthersByNoHistory();
                EventUtil.post(6005, false);
            }
        }
        // Phase is set even when there is no callback or root layer.
        panel.phase = 1;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        panel.idle = false;
    }
}
