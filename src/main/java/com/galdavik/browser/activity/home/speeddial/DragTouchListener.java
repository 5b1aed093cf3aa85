/*
 * Starts a drag of its row through the activity's touchHelper the moment a finger goes down on the
 * view it is attached to.
 */
package com.galdavik.browser.activity.home.speeddial;

import android.view.MotionEvent;
import android.view.View;

/**
 * Speed dial sorting Touch listener,
 * Set up the function of touching and dragging Item to move
 */
public class DragTouchListener implements View.OnTouchListener {

    public final ManageHomePageActivity.ManageHomePageViewHolder holder;
    public final ManageHomePageActivity.ManageHomePageAdapter outer;

    public DragTouchListener(ManageHomePageActivity.ManageHomePageAdapter outer,
                             ManageHomePageActivity.ManageHomePageViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a helper the touch is not consumed, so the view handles it as usual.
        if (outer.activity.touchHelper == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            outer.activity.touchHelper.startDrag(holder);
        }
        // Once a helper exists every event is consumed, so the view's own click and long-click
        // handling never receives them.
        return true;
    }
}
