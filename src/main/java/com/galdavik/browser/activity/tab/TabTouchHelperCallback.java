/*
 * Drives ItemTouchHelper for the tab views and picks the behavior from the adapter's type. A
 * CTabListItemAdapter gets an upward swipe, a CTabListAdapter gets a sideways swipe, and any other
 * PageMoveListener gets four-way drag with no swipe. Swipes fade the item as it travels and report
 * the swiped position through onPageIndexChanged, while drags report source and target through
 * canMoveItem. Holders that are DraggableHolder are told when a gesture starts and when it ends.
 */
package com.galdavik.browser.activity.tab;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import tabs.DraggableHolder;
import app.tab.PageMoveListener;

public class TabTouchHelperCallback extends ItemTouchHelper.Callback {

    public PageMoveListener adapter;

    public TabTouchHelperCallback(PageMoveListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (adapter instanceof CTabListItemAdapter) {
            int dragFlags = 0;
            int swipeFlags = ItemTouchHelper.UP;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        if (adapter instanceof CTabListAdapter) {
            int dragFlags = 0;
            int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A move onto an item of a different view type is refused, so drags stay within one kind
        // of row.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        adapter.canMoveItem(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onPageIndexChanged(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (ItemTouchHelper.ACTION_STATE_SWIPE == actionState) {
            if (adapter instanceof CTabListItemAdapter) {
                // The vertical swipe sets alpha and translation itself and does not call super:
                // with a height of 400 and dY of -100, alpha is 1 - 100/400 = 0.75.
                float alpha = 1 - Math.abs(dY) / (float) viewHolder.itemView.getHeight();
                viewHolder.itemView.setAlpha(alpha);
                viewHolder.itemView.setTranslationY(dY);
            } else {
                // The sideways swipe lets super move the view and only fades it: a width of 1000
                // and dX of 300 give 1 - 300.5/1000 = 0.6995.
                float alpha = 1 - (Math.abs(dX) + 0.5f) / (float) viewHolder.itemView.getWidth();
                viewHolder.itemView.setAlpha(alpha);
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, drag or swipe alike, calls startDrag on the holder.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof DraggableHolder) {
                ((DraggableHolder) viewHolder).startDrag();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        //重置被拖动item的View
        viewHolder.itemView.setAlpha(1.0f);
        // Alpha is reset because onChildDraw changed it during a swipe; resetDrag pairs with the
        // startDrag call in onSelectedChanged.
        if (viewHolder instanceof DraggableHolder) {
            ((DraggableHolder) viewHolder).resetDrag();
        }
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // The upward swipe dismisses after 10% of the item's size and the sideways swipe after
        // 35%.
        if (adapter instanceof CTabListItemAdapter) {
            return 0.1F;
        } else {
            return 0.35F;
        }
    }
}
