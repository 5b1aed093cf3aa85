/*
 * Draws a horizontally scrolling row of text tabs with an underline indicator that follows a
 * ViewPager. setTabTitles builds a LinearLayout of TextViews inside the scroll view, and clicking
 * a tab moves the pager. setViewPager registers a listener: its scroll callbacks feed
 * updateIndicator, and its selection callbacks recolor the tabs through updateTabColors.
 * updateIndicator writes the indicator's left and right edges into shared fields, scrolls to keep
 * the indicator roughly centered and invalidates. onDraw then paints a rectangle from those fields
 * at a height derived from onMeasure. Tabs must be set before the pager reports pages, because
 * both helpers read tabContainer.
 */
package com.galdavik.browser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import util.ResUtil;

import hot.fiery.browser.R;

import java.util.List;

public class CommonTabLayout extends HorizontalScrollView {

    /**
     * Index of the tab colored as selected when tabs are built, and the tab the indicator is first
     * placed under.
     */
    public static final int initialIndex = 0;

    public List<String> tabTitles;
    /**
     * Horizontal padding in pixels on each side of every tab, also used to inset the indicator
     * from the tab edges.
     */
    public int tabPadding = 40;
    public int textSize = 14;
    public Paint paint = new Paint();
    /**
     * Indicator thickness in pixels, read only when onDraw first computes the vertical position.
     */
    public int indexHeight = 5;
    /**
     * Indicator edges in content coordinates: left and right come from updateIndicator, top and
     * bottom from onDraw.
     */
    public int indicatorTop, indicatorLeft, indicatorBottom, indicatorRight;
    public int selectColor = Color.BLACK;
    public int defaultColor = 0xff999999;
    public boolean boldTitle = false;
    public ViewPager viewPager;
    public LinearLayout tabContainer;
    /**
     * Spec sizes from the last measure pass, used for centering the scroll and placing the
     * indicator vertically.
     */
    public int viewWidth, viewHeight;

    public CommonTabLayout(Context context) {
        super(context);
        initDimens();
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    /**
     * Replaces the field defaults with resource values. textSize ends up in pixels, matching the
     * COMPLEX_UNIT_PX used when tabs are built.
     */
    public final void initDimens() {
        tabPadding = getResources().getDimensionPixelSize(R.dimen.header_input_padding);
        textSize = getResources().getDimensionPixelSize(R.dimen.dp_16);
        selectColor = ResUtil.getColor(R.color.home_color_black_1);
        defaultColor = ResUtil.getColor(R.color.home_color_black_6);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly during a swipe, so the indicator moves smoothly from one tab
                // toward the next.
                updateIndicator(CommonTabLayout.this, position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                updateTabColors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Does nothing unless position is in range and that child is a TextView. Otherwise every child
     * is recolored; with 3 tabs and position 1, tab 1 gets selectColor and tabs 0 and 2 get
     * defaultColor.
     */
    public final void updateTabColors(int position) {
        if (tabContainer.getChildCount() > position) {
            View childAt = tabContainer.getChildAt(position);
            if (childAt instanceof TextView) {
                for (int i = 0; i < tabContainer.getChildCount(); i++) {
                    if (i == position) {
                        ((TextView) tabContainer.getChildAt(i)).setTextColor(selectColor);
                    } else {
                        ((TextView) tabContainer.getChildAt(i)).setTextColor(defaultColor);
                    }
                }
            }
        }
    }

    /**
     * Interpolates the indicator between tab position and the next by positionOffset. Example: tab
     * at x 0 of width 200, next width 300, padding 40, offset 0.5 gives left 0+100+40=140 and
     * right 200+140+50-80=310. The scroll target is 100-(viewWidth-170)/2, which for viewWidth
     * 1000 is -315 and is clamped to 0 by the scroll view.
     */
    public static void updateIndicator(CommonTabLayout tabLayout, int position, float positionOffset) {
        View view = tabLayout.tabContainer.getChildAt(position);
        float x = view.getX();
        tabLayout.indicatorLeft = (int) (x + view.getMeasuredWidth() * positionOffset) + tabLayout.tabPadding;
        if ((position + 1) < tabLayout.tabContainer.getChildCount()) {
            View viewNext = tabLayout.tabContainer.getChildAt(position + 1);
            // Width blends from the current to the next tab width. Subtracting twice tabPadding,
            // with left already inset once, makes the bar span only the text area.
            tabLayout.indicatorRight = (int) (view.getMeasuredWidth() + tabLayout.indicatorLeft + (viewNext.getMeasuredWidth() - view.getMeasuredWidth()) * positionOffset) - tabLayout.tabPadding * 2;
        } else {
            // The last tab has no neighbor, so its width is not blended.
            tabLayout.indicatorRight = (int) (view.getMeasuredWidth() + tabLayout.indicatorLeft) - tabLayout.tabPadding * 2;
        }

        int controlWidth = tabLayout.indicatorRight - tabLayout.indicatorLeft;
        int currentScrollx = tabLayout.indicatorLeft - tabLayout.tabPadding;
        int scrollWidth = tabLayout.viewWidth - controlWidth;
        // Scrolls so the tab start sits half the leftover width in from the left edge, keeping the
        // indicator near the middle.
        tabLayout.smoothScrollTo(currentScrollx - scrollWidth / 2, 0);
        tabLayout.invalidate();
    }

    /**
     * Only stores the value; already built tabs keep their padding until setTabTitles runs again.
     */
    public void setPadding(int padding) {
        this.tabPadding = padding;
    }


    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }


    /**
     * Takes effect only if onDraw has not yet fixed the indicator's top and bottom.
     */
    public void setIndexHeight(int indexHeight) {
        this.indexHeight = indexHeight;
    }


    /**
     * Needs setViewPager to have been called, because it reads the pager's current item.
     */
    public void setSelectColor(int color) {
        this.selectColor = color;
        updateTabColors(viewPager.getCurrentItem());
        invalidate();
    }


    public void setDefaultColor(int color) {
        this.defaultColor = color;
        updateTabColors(viewPager.getCurrentItem());
        invalidate();
    }


    /**
     * Fake bold is applied when setTabTitles builds the tabs.
     */
    public void setBoldTitle(boolean boldTitle) {
        this.boldTitle = boldTitle;
        updateTabColors(viewPager.getCurrentItem());
        invalidate();
    }


    public void setTabTitles(List<String> titles) {
        this.tabTitles = titles;
        removeAllViews();//这里清除view 避免多次复用重绘的时候会重复添加view
        setHorizontalScrollBarEnabled(false);//无滚动条
        setOverScrollMode(OVER_SCROLL_NEVER);//头和尾都没有越界滚动效果

        tabContainer = new LinearLayout(getContext());
        tabContainer.setGravity(Gravity.CENTER);
        // With MATCH_PARENT and CENTER gravity, the tabs are centered when they all fit in the
        // width.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(tabContainer, layoutParams);

        for (int i = 0; i < tabTitles.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.getPaint().setFakeBoldText(boldTitle);
            textView.setPadding(tabPadding, 0, tabPadding, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (i == initialIndex) {
                textView.setTextColor(selectColor);
            } else {
                textView.setTextColor(defaultColor);
            }
            textView.setGravity(Gravity.CENTER);
            textView.setText(tabTitles.get(i));
            tabContainer.addView(textView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Captured as a final local so each listener keeps its own tab index.
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position, true);
                    }
                }
            });
        }

        paint.setColor(selectColor);
        paint.setAntiAlias(true);
        // Places the indicator under the initial tab after layout.
        setCurrentIndex(initialIndex);
    }


    /**
     * An out-of-range index, or a call before setTabTitles, does nothing. Posting defers the
     * update until after the pending layout, when the children's positions and measured widths
     * exist. The pager itself is not moved.
     */
    public void setCurrentIndex(final int index) {
        if (tabContainer != null) {
            if (index >= tabContainer.getChildCount()) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    updateIndicator(CommonTabLayout.this, index, 0);
                }
            });
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A top of zero means it is not yet computed, so it is fixed at three quarters of the
        // height on first draw. For example, height 120 gives top 90 and bottom 95 with
        // indexHeight 5; after that, both stay as they are.
        if (indicatorTop == 0) {
            indicatorTop = 3 * viewHeight / 4;
            indicatorBottom = indicatorTop + indexHeight;
        }
        paint.setColor(selectColor);
        Rect rect = new Rect(indicatorLeft, indicatorTop, indicatorRight, indicatorBottom);
        canvas.drawRect(rect, paint);
        canvas.save();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    }
}
