/*
 * Once the tab-removal animation ends, clears all thumbnails and every tab, re-enables the delete
 * button, and then opens a fresh tab on a later pass of the UI queue.
 */
package app.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galdavik.browser.activity.tab.TabFragment;

public class TabRemoveAnimEndListener extends AnimatorListenerAdapter {
    public final TabFragment tabFragment;

    public TabRemoveAnimEndListener(TabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        TabFragment tabFragment=this.tabFragment;
        tabFragment.clearThumbnails();
        tabFragment.tabManager.clearAll();
        tabFragment.delTabButton.setEnabled(true);
        // Adding the new tab is posted to the slide layout, so it runs after this callback returns
        // and after clearAll has run; the list then scrolls to the tab manager's current index.
        tabFragment.slideLayout.post(new Runnable() {
            @Override
            public void run() {
                tabFragment.addTab();
                tabFragment.mRecyclerView.scrollToPosition(tabFragment.tabManager.currentIndex);
            }
        });


    }
}
