/*
 * Turns a RecyclerView into a pager. A PagerSnapHelper settles every drag or fling on one centred
 * card, and the class keeps currentPosition in step with it. Calls to scrollToPosition or
 * smoothScrollToPosition set the position straight away. A scroll that comes to rest sets it from
 * the card the snap helper picked. All of these paths go through setCurrentPosition, which tells
 * each listener the old and new page only when the page really changes.
 */
package com.galdavik.browser.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that pages: a fling or drag settles with one card centred, and listeners hear
 * which card became the current page.
 */
public class RecyclerViewPager extends RecyclerView {

    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public final List<OnPageChangedListener> pageListeners = new ArrayList<>();
    /**
     * Starts at 0, so setting position 0 first notifies nobody.
     */
    public int currentPosition = 0;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        snapHelper.attachToRecyclerView(this);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        // The same listener is registered at most once.
        if (!pageListeners.contains(listener)) {
            pageListeners.add(listener);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        setCurrentPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        // The new page is reported when the smooth scroll starts, not when it ends.
        setCurrentPosition(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a scroll that has come to rest is read; while moving, the snapped card can still
        // change.
        if (state == SCROLL_STATE_IDLE && getLayoutManager() != null) {
            View page = snapHelper.findSnapView(getLayoutManager());
            if (page != null) {
                // getChildAdapterPosition gives -1 for a view no longer bound to the adapter;
                // setCurrentPosition drops it.
                setCurrentPosition(getChildAdapterPosition(page));
            }
        }
    }

    public void setCurrentPosition(int position) {
        // Negative or unchanged positions fire nothing; moving from page 2 to page 3 calls each
        // listener with (2, 3).
        if (position < 0 || position == currentPosition) {
            return;
        }
        int oldPosition = currentPosition;
        currentPosition = position;
        // Iterating a copy lets a listener add listeners without breaking the loop.
        for (OnPageChangedListener listener : new ArrayList<>(pageListeners)) {
            listener.OnPageChanged(oldPosition, position);
        }
    }

    /** Told the old and the new page each time the current page changes. */
    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }
}
