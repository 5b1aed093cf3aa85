package com.galdavik.browser.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdavik.browser.widget.viewpagerindicator.RecyclerViewPager;
import util.ResUtil;

import hot.fiery.browser.R;

/**
 * A line under the tab cards: its width is the indicator's width divided by the number of cards,
 * and it slides along as the pager scrolls, sitting under the current card.
 */
public class RecyclerUnderlinePageIndicator extends View {

    public RecyclerViewPager pager;
    /** The current page plus how far the pager has scrolled towards the next one. */
    public float position = 0f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerUnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public RecyclerUnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ResUtil.getColor(R.color.base_theme_color));
    }

    public void setViewPager(RecyclerViewPager viewPager) {
        if (pager == viewPager) {
            invalidate();
            return;
        }
        pager = viewPager;
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int range = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
                int count = getItemCount();
                if (range > 0 && count > 1) {
                    position = (count - 1) * recyclerView.computeHorizontalScrollOffset() / (float) range;
                    invalidate();
                }
            }
        });
        invalidate();
    }

    public void setCurrentItem(int item) {
        position = item;
        invalidate();
    }

    public int getItemCount() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        float lineWidth = getWidth() / (float) count;
        float left = position * lineWidth;
        canvas.drawRect(left, 0, left + lineWidth, getHeight(), paint);
    }
}
