/*
 * Draws one circle per adapter page of an attached ViewPager and marks the current one.
 * setViewPager registers the indicator as a page-change listener and copies the current item.
 * After that only onPageSelected moves the mark, so it jumps between circles instead of following
 * a drag. setPageColor and setStrokeColor set the unselected fill and the outline, while the
 * selected fill is fixed at construction.
 */
package com.galdavik.browser.widget.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import util.ResUtil;

import hot.fiery.browser.R;

import util.DensityUtil;

/**
 * A row of small circles under a ViewPager, one per page; the current page's circle is filled
 * with the theme colour, the others with the page colour, each ringed with the stroke colour.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    public final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius;
    public ViewPager viewPager;
    public int currentPage;

    public CirclePageIndicator(Context context) {
        super(context);
        // Radius is 3dp, and the 1dp outline stroke is drawn centred on the same edge.
        radius = DensityUtil.dp2px(3);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtil.dp2px(1));
        fillPaint.setColor(ResUtil.getColor(R.color.base_theme_color));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public int getPageCount() {
        // With no pager or no adapter the count is 0 and onDraw draws nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height covers one circle plus a stroke width above and below, plus padding. Width is
        // only the suggested minimum resolved against the parent's spec, so the layout has to give
        // this view its width.
        int height = (int) (radius * 2 + strokePaint.getStrokeWidth() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        int count = getPageCount();
        // Circles are one diameter apart and the row is centred.
        float step = radius * 4;
        // Centring example: a width of 100px, 3 pages and a 12px step give x = (100 - 24) / 2 =
        // 38, so the centres land at 38, 50 and 62.
        float x = (getWidth() - step * (count - 1)) / 2f;
        float y = getPaddingTop() + strokePaint.getStrokeWidth() + radius;
        for (int i = 0; i < count; i++) {
            // The fill is drawn first and the stroke over it, so every circle gets the same ring.
            canvas.drawCircle(x + step * i, y, radius, i == currentPage ? fillPaint : pagePaint);
            canvas.drawCircle(x + step * i, y, radius, strokePaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
