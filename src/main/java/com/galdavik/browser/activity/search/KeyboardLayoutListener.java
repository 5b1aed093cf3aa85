/*
 * Positions the search screen's input helper bar just above the soft keyboard on each global
 * layout pass. It measures the keyboard with KeyboardUtils and compares the result with the static
 * lastKeyboardHeight. It does work only when the height has changed. A keyboard taller than the
 * threshold shows the bar in portrait and sets its bottom margin. A shorter one hides the bar.
 */
package com.galdavik.browser.activity.search;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.prefs.BrowserSettings;
import com.galdavik.browser.widget.input.IInputHelperView;
import util.ResUtil;

import hot.fiery.browser.R;

import util.ActivityUtil;
import util.DensityUtil;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Must be a SearchActivity.KeyboardChangeHandler, because onGlobalLayout casts it to reach the
     * activity; a null listener turns off all work.
     */
    public final KeyboardUtils.KeyboardChangeListener listener;
    public final Activity activity;

    public KeyboardLayoutListener(KeyboardUtils.KeyboardChangeListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if(listener != null) {
            int keyboardHeight = KeyboardUtils.getKeyboardHeight(activity);
            // Layout passes fire often, so comparing with the last height skips repeat work; for
            // example, passes measuring 0, 0 and 800 act only on the third.
            if(KeyboardUtils.lastKeyboardHeight != keyboardHeight){
                SearchActivity.KeyboardChangeHandler handler = (SearchActivity.KeyboardChangeHandler) listener;
                // Heights up to the dp_100 dimension count as a closed keyboard and take the hide
                // branch.
                if (keyboardHeight > ResUtil.getDimension(R.dimen.dp_100)) {
                    SearchActivity searchActivity = handler.activity;
                    IInputHelperView inputHelperView = searchActivity.input_helper_view;
                    boolean hasNavigationBar = false;
                    if (inputHelperView != null) {
                        // In landscape the bar is hidden, but its margin is still updated below.
                        if (!ActivityUtil.isLandscape(searchActivity)) {
                            searchActivity.input_helper_view.setVisibility(View.VISIBLE);
                            ObjectAnimator.ofFloat(searchActivity.input_helper_view, "alpha", new float[]{0.0F, 1.0F})
                                    .setDuration(250L).start();
                        } else {
                            searchActivity.input_helper_view.setVisibility(View.GONE);
                        }
                    }
                    Activity hostActivity = handler.activity;
                    // 判断是否显示了导航栏
                    try {
                        ViewGroup decorView = (ViewGroup) hostActivity.getWindow().getDecorView();
                        if (decorView != null) {
                            for (int i = 0; i < decorView.getChildCount(); i++) {
                                decorView.getChildAt(i).getContext().getPackageName();
                                if (decorView.getChildAt(i).getId() != View.NO_ID && "navigationBarBackground"
                                        .equals(hostActivity.getResources()
                                        .getResourceEntryName(decorView.getChildAt(i).getId()))) {
                                    hasNavigationBar = true;
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int height;
                    // When a navigation bar was found, the system navigation_bar_height dimension
                    // is taken off the measured height.
                    if (hasNavigationBar) {
                        Resources resources = ResUtil.getResources();
                        height = keyboardHeight - resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height",
                                "dimen", "android"));
                    } else {
                        height = keyboardHeight;
                    }
                    // Outside full-screen mode the status bar height is also subtracted; for
                    // example, keyboard 900px, navigation bar 126px and status bar 72px give
                    // height 774 and bottomMargin 702.
                    int bottomMargin = !BrowserSettings.isFullScreen() ? height - DensityUtil.getStatusBarHeight() : height;
                    // 输入辅助栏贴在键盘上方
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) handler.activity.input_helper_view.getLayoutParams();
                    // With the bar aligned to the parent bottom, bottomMargin is its gap from that
                    // edge; requestLayout applies the changed params.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.bottomMargin = bottomMargin;
                    handler.activity.input_helper_view.requestLayout();
                } else {
                    FrameLayout inputHelperView = handler.activity.input_helper_view;
                    if (inputHelperView != null) {
                        inputHelperView.setVisibility(View.GONE);
                    }
                }
                // Recorded on both branches, so a keyboard closing is also handled only once.
                KeyboardUtils.lastKeyboardHeight = keyboardHeight;
            }
        }
    }
}
