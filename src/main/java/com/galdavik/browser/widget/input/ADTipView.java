/*
 * Shows an ad-block badge whose icon and background color follow BrowserSettings.isAdBlock(),
 * opens an ADPopupWindow when tapped, and plays a blocked-count animation. showBlockAnim slides
 * the icon up by its own height. When that slide starts, a ValueAnimator counts from 0 to the
 * stored blocked count in countView, and once the count reaches the target, closeAnim slides the
 * icon back down. update() re-applies the setting to the icon and, while a popup is open,
 * refreshes the popup's content as well.
 */
package com.galdavik.browser.widget.input;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.mobile.utils.SPUtils;

import app.prefs.BrowserSettings;
import com.galdavik.browser.widget.dialog.ADPopupWindow;
import util.ResUtil;

import hot.fiery.browser.R;

import util.Logger;

/**
 * @description: 广告提示视图
 */
public class ADTipView extends FrameLayout implements View.OnClickListener {

    public TextView countView;
    public ImageView blockIcon;
    public ADPopupWindow popupWindow;

    public ADTipView(@NonNull Context context) {
        this(context, null);
    }

    public ADTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attaching to this view is what lets the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.ad_tip_view, this, true);

        setOnClickListener(this);
        blockIcon = this.findViewById(R.id.iv_ad_block);
        countView = this.findViewById(R.id.iv_ad_count);

        // Applies the current setting at construction. It needs blockIcon to be found in the
        // layout and its background to be a GradientDrawable, because update() casts it.
        update();
    }

    /**
     * Reverses the slide from showBlockAnim, moving from minus the icon height back to 0 over 250
     * ms. Before layout the height is 0, so nothing visibly moves.
     */
    public void closeAnim(){
        if (blockIcon != null){
            float distance = blockIcon.getHeight()*1.0f;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(blockIcon,"translationY",-distance *1,0f);

            objectAnimator.setDuration(250);
            objectAnimator.start();
        }

    }

    @Override
    public void onClick(View view) {
        //弹框
        popupWindow = new ADPopupWindow(getContext());

        // Each tap builds a new popup. Clearing the field on dismiss lets update() skip
        // updateContentView when no popup is showing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });
        // The popup is anchored to this badge view.
        popupWindow.show(this);
    }


    public void showBlockAnim() {
        //执行动画
        final float distance = blockIcon.getHeight()*1.0f;
        // Slides the icon up by its full height; for example, a 40 px icon moves from translationY
        // 0 to -40.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(blockIcon,"translationY",0f,-distance *1);

        objectAnimator.setDuration(250);

        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (countView != null){
                    final ADTipView view = ADTipView.this;
                    // The count to display comes from preferences and defaults to 0 when the key
                    // is unset.
                    final int newCount = SPUtils.getInt("settings_ad_block_webpage_num", 0);
                    // Longer counts get longer runs: below 5 takes 300 ms, 5–9 takes 400, 10–15
                    // takes 600, and above 15 takes 800. For example, 12 uses 600 ms, so it
                    // finishes about 800 ms after the slide begins.
                    int durationTime = 300;
                    if (newCount >= 5 && newCount<10){
                        durationTime = 400;
                    }else if ((newCount >= 10 && newCount <=15)){
                        durationTime = 600;
                    }else if (newCount > 15){
                        durationTime = 800;
                    }

                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0,newCount);
                    valueAnimator.setDuration(durationTime);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    // Counting starts 200 ms after the 250 ms slide begins, while the icon is
                    // still moving.
                    valueAnimator.setStartDelay(200);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (int) animation.getAnimatedValue();
                            if (countView != null){
                                countView.setText(String.valueOf(value));
                            }
                            // With linear interpolation the last frame equals newCount, which
                            // triggers the slide back. When newCount is 0, the first frame already
                            // satisfies this.
                            if (value>=newCount){
                                view.closeAnim();
                            }
                            Logger.log("animation====" + animation.isRunning());
                        }
                    });
                    valueAnimator.start();
                }
            }
        });
        objectAnimator.start();
    }

    public void update() {
      // The icon and the fill color of its GradientDrawable background both switch together on the
      // ad-block setting.
      if (BrowserSettings.isAdBlock()){
          blockIcon.setImageResource(R.drawable.common_ad_block_icon);
          GradientDrawable back = (GradientDrawable) blockIcon.getBackground();
          back.setColor(ResUtil.getColor(R.color.ad_filter_enable_button_bg_color));
      }else{
          blockIcon.setImageResource(R.drawable.common_ad_block_disable);
          GradientDrawable back = (GradientDrawable) blockIcon.getBackground();
          back.setColor(ResUtil.getColor(R.color.ad_filter_disable_button_bg_color));
      }

      // Only a popup that has not been dismissed is refreshed.
      if (popupWindow != null){
          popupWindow.updateContentView();
      }
    }
}
