/*
 * Shows a popup menu of strings near an anchor view or at a given window position, passes an item
 * click to the caller and then closes itself. The content is a MenuListView whose width is forced
 * to its widest row, filled by MenuAdapter. The two showAsDropDown overloads measure the list,
 * choose whether it opens above or below the anchor, and use a ScrollScaleAnimator to scale the
 * list in from a chosen corner. dismiss goes through that animator, which scales the list out and
 * only then really closes the window and clears itself. showItems places the menu without creating
 * an animator.
 */
package com.galdavik.browser.widget.dialog;

import layout.PopupPositionUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import util.ResUtil;

import app.AppContext;

import hot.fiery.browser.R;

import java.util.ArrayList;
import java.util.List;

import t3.LayoutDirectionUtil;

import util.DensityUtil;

public class AMenuDialog extends PopupWindow {
    public MenuAdapter adapter;
    public ListView listView;
    public View anchorView;
    /**
     * Created only by the showAsDropDown overloads and cleared in the last frame of the dismiss
     * animation; while it is set, dismiss animates instead of closing at once.
     */
    public ScrollScaleAnimator scaleAnimator = null;

    public AMenuDialog(Context context) {
        super(new MenuListView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.MenuPopupWindowStyle);
        setFocusable(true);
        setTouchable(true);
        // An empty ColorDrawable gives the window a transparent background, which PopupWindow
        // relies on to dismiss on outside touches on older platform versions.
        setBackgroundDrawable(new ColorDrawable());

        // The content view is the MenuListView passed to super, so this cast always succeeds.
        listView = (ListView) getContentView();
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.common_popmenu_background);
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);

    }

    @Override
    public void dismiss() {
        // When an animator exists, the real PopupWindow.dismiss happens later, inside the
        // animator's final frame.
        if (scaleAnimator != null) {
            scaleAnimator.animateDismiss();
        } else {
            super.dismiss();
        }
    }

    /**
     * Adds up the height of every row, each built fresh and measured with spec 0, which is
     * UNSPECIFIED with size 0. List padding and dividers are not counted, and dividers are 0 here.
     * A null or empty adapter gives 0, and three rows of 48 px give 144.
     */
    public int getListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return 0;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(
                    0, 0
            );
            totalHeight += listItem.getMeasuredHeight();
        }
        return totalHeight;
    }


    public AMenuDialog setTargetView(View targetView) {
        this.anchorView = targetView;
        return this;
    }

    /**
     * Anchored variant: it sets the rows, wraps the caller's listener so the menu closes after
     * each item click, then measures the list to decide placement.
     */
    public void showAsDropDown(View anchor, List<String> items, final AdapterView.OnItemClickListener listener) {
        anchor.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        adapter.setData(items);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        int[] outLocations = new int[2];
        anchor.getLocationInWindow(outLocations);

        getContentView().measure(0, 0);
        int menuItemsHeight = getListViewHeight(listView);
        int menuItemsWidth = getContentView().getMeasuredWidth();

        int screenHeight = DensityUtil.getScreenHeight();
        // Adds the anchor's top y in the window to the menu height; PopupPositionUtils turns this
        // into the value compared with the screen height.
        int menuItemsHeightWithPadding = menuItemsHeight + outLocations[1];

        int ydistance = PopupPositionUtils.calculatePosition(anchor.getHeight(), 3, 4, menuItemsHeightWithPadding);
        PopupAnimation popupAnimation;
        // Below: the menu's top overlaps the anchor's bottom by a quarter of the anchor height,
        // for example 25 px for a 100 px anchor. Above: the offset of minus menu height minus
        // anchor height puts the menu's bottom on the anchor's top. Left-to-right layouts scale
        // from a right corner, and right-to-left layouts from a left corner.
        if (screenHeight > ydistance) {//显示在下面
            showAsDropDown(anchor,
                    0, -anchor.getHeight() / 4, !LayoutDirectionUtil.isRtl() ? Gravity.START : Gravity.END);
            popupAnimation = LayoutDirectionUtil.isRtl() ? PopupAnimation.ScaleFromLeftTop : PopupAnimation.ScaleFromRightTop;
        } else {//显示在上面
            showAsDropDown(anchor,
                    0, -menuItemsHeight - anchor.getHeight(), !LayoutDirectionUtil.isRtl() ? Gravity.START : Gravity.END);
            popupAnimation = LayoutDirectionUtil.isRtl() ? PopupAnimation.ScaleFromLeftBottom : PopupAnimation.ScaleFromRightBottom;
        }

        // A show animation starts only when no animator is held; if a dismiss animation is still
        // running, the existing animator and its pivot are left unchanged.
        if (scaleAnimator == null) {
            this.scaleAnimator = new ScrollScaleAnimator(getContentView());
            scaleAnimator.setPopupAnimation(popupAnimation);
            this.scaleAnimator.animateShow();
        }
    }

    /**
     * Positions the menu at xPos and yPos in the window of view. The height is estimated from
     * dimension resources rather than measured, for example 4 rows × 48 px + 16 px extra = 208 px.
     */
    public void showItems(View view, int xPos, int yPos, List<String> items, final AdapterView.OnItemClickListener listener) {
        adapter.setData(items);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        int size = items.size();
        int menuItemHeight = (int) ResUtil.getDimension(R.dimen.web_menu_height);
        int menuItemsHeight = menuItemHeight * size + (int) ResUtil.getDimension(R.dimen.web_menu_dialog_extra_height);

        int bottom = yPos + menuItemsHeight;
        final WindowManager windowService = (WindowManager) AppContext.getInstance().context
                .getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowService.getDefaultDisplay();
        int realHeight = 0;
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Reads the physical display height through reflection on Display.getRealMetrics. If the
        // call throws, realHeight stays 0, so the clamp branch below is taken for any non-negative
        // bottom.
        try {
            Class.forName("android.view.Display")
                    .getMethod("getRealMetrics", new Class[]{DisplayMetrics.class})
                    .invoke(display, realDisplayMetrics);
            realHeight = realDisplayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the menu would reach the display bottom, it is moved up to end there. For example,
        // with realHeight 2400, yPos 2300 and height 208, the bottom is 2508, so y becomes 2192.
        // No animator is created here.
        showAtLocation(view, Gravity.NO_GRAVITY, xPos, bottom >= realHeight ? (realHeight - menuItemsHeight) : yPos);
    }

    /**
     * Variant with explicit offsets: xPos and yPos are passed to showAsDropDown but compared
     * against the screen size. The menu opens below when the menu height plus yPos plus a 200 px
     * margin is less than the screen height.
     */
    public void showAsDropDown(final View anchor, int xPos, int yPos, List<String> items, final AdapterView.OnItemClickListener listener) {
        anchor.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        adapter.setData(items);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        int[] outLocations = new int[2];
        anchor.getLocationInWindow(outLocations);

        getContentView().measure(0, 0);
        int menuItemsHeight = getListViewHeight(listView);

        int screenHeight = DensityUtil.getScreenHeight();
        int screenWidth = DensityUtil.getScreenWidth();

        anchor.getHeight();
        anchor.getHeight();
        int menuItemsWidth = getContentView().getMeasuredWidth();
        float menuItemsHeightWithPadding = menuItemsHeight + yPos + 200.0f;

        PopupAnimation popupAnimation;
        if (screenHeight > menuItemsHeightWithPadding) {//显示在下面
            // A menu that would run past the right edge is moved left by its own width and scales
            // from its top-right. For example, with a screen width of 1080, a menu width of 400
            // and xPos 900, the sum is 1300, so xPos becomes 500.
            if (xPos + menuItemsWidth > screenWidth) {
                popupAnimation = PopupAnimation.ScaleFromRightTop;
                xPos = xPos - menuItemsWidth;
            } else {
                popupAnimation = PopupAnimation.ScaleFromLeftTop;
            }
            showAsDropDown(anchor,
                    xPos, yPos, !LayoutDirectionUtil.isRtl() ? Gravity.START : Gravity.END);
        } else {//显示在上面
            // When opening above, the pivot side depends on which half of the screen xPos is in.
            // The overflow shift is applied separately, and the menu is raised by its own height.
            if (xPos > screenWidth / 2) {
                popupAnimation = PopupAnimation.ScaleFromRightBottom;
            } else {
                popupAnimation = PopupAnimation.ScaleFromLeftBottom;
            }

            xPos = (xPos + menuItemsWidth > screenWidth) ? (xPos - menuItemsWidth) : xPos;
            showAsDropDown(anchor,
                    xPos, yPos - menuItemsHeight, !LayoutDirectionUtil.isRtl() ? Gravity.START : Gravity.END);
        }

        if (scaleAnimator == null) {
            this.scaleAnimator = new ScrollScaleAnimator(getContentView());
            scaleAnimator.setPopupAnimation(popupAnimation);
            this.scaleAnimator.animateShow();
        }
    }

    /**
     * getItem returns the position, not the string, so callers map positions back to their own
     * list. Rows are reused through a ViewHolder stored in the view tag.
     */
    public static class MenuAdapter extends BaseAdapter {
        public List<String> items = new ArrayList<String>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_web_menu, null);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tv_web_menu);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.label.setText(items.get(position));
            return convertView;
        }

        /**
         * Copies the strings into the adapter's own list, so later changes to the caller's list
         * have no effect until setData is called again.
         */
        public void setData(List<String> strings) {
            items.clear();
            items.addAll(strings);
            notifyDataSetChanged();
        }

        public class ViewHolder {
            public TextView label;
        }

    }

    /**
     * Selects the corner used as the scale pivot when the menu appears.
     */
    public enum  PopupAnimation {
        ScaleFromLeftTop,
        ScaleFromRightTop,
        ScaleFromLeftBottom,
        ScaleFromRightBottom
    }

    /**
     * A non-static inner class, so it can clear the outer scaleAnimator and call the outer class's
     * real PopupWindow.dismiss.
     */
    public class ScrollScaleAnimator {
        public View targetView;
        public PopupAnimation animation = null;

        public ScrollScaleAnimator(View targetView) {
            this.targetView = targetView;
        }

        public void animateDismiss() {
            // Scales the view from 1 down to 0 over 250 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float a = 1f - animation.getAnimatedFraction();
                    targetView.setScaleX(a);
                    targetView.setScaleY(a);
                    // The fraction reaches 1 only on the final frame, so the close happens once.
                    // The field is cleared first, so the next show builds a fresh animator.
                    if (a <= 0.0f) {
                        scaleAnimator =null;
                        AMenuDialog.super.dismiss();//至此，真正的dismiss()
                    }
                }
            });
            valueAnimator.setDuration(250).setInterpolator(new FastOutSlowInInterpolator());
            valueAnimator.start();
        }

        public void animateShow() {
            // Posted so it runs after layout, when getHeight and getMeasuredWidth hold real sizes
            // for the pivot. If no corner was set, the pivot keeps the view's default, its center.
            targetView.post(new Runnable() {
                @Override
                public void run() {
                    if (animation == PopupAnimation.ScaleFromRightBottom) {
                        targetView.setPivotX(targetView.getMeasuredWidth());
                        targetView.setPivotY(targetView.getHeight());
                    } else if (animation == PopupAnimation.ScaleFromRightTop) {
                        targetView.setPivotX(targetView.getMeasuredWidth());
                        targetView.setPivotY(0);
                    } else if (animation == PopupAnimation.ScaleFromLeftTop) {
                        targetView.setPivotX(0);
                        targetView.setPivotY(0);
                    } else if (animation == PopupAnimation.ScaleFromLeftBottom) {
                        targetView.setPivotX(0);
                        targetView.setPivotY(targetView.getHeight());
                    }
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float a = animation.getAnimatedFraction();
                            targetView.setScaleX(a);
                            targetView.setScaleY(a);
                        }
                    });
                    valueAnimator.setDuration(250).setInterpolator(new FastOutSlowInInterpolator());
                    valueAnimator.start();
                }
            });
        }

        public void setPopupAnimation(PopupAnimation animation) {
            this.animation = animation;
        }
    }

    /**
     * Forces its width to exactly the widest row plus the left and right padding. For example,
     * rows of 300, 420 and 360 px with 16 px padding on each side give 452 px.
     */
    public static class MenuListView extends ListView {
        public MenuListView(Context context) {
            super(context);
        }

        public int measureWidthByChild() {
            View view = null;
            int maxWidth = 0;
            for (int i = 0; i < getAdapter().getCount(); i++) {
                // The previous row view is passed back as convertView, so MenuAdapter inflates a
                // single row and rebinds it for each position while measuring. An empty adapter
                // gives 0.
                view = getAdapter().getView(i, view, this);
                view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                if (view.getMeasuredWidth() > maxWidth) {
                    maxWidth = view.getMeasuredWidth();
                }
            }
            return maxWidth;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthSpec = measureWidthByChild() + getPaddingLeft();
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthSpec + getPaddingRight(), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

}
