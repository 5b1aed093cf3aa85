/*
 * Toggles the offline-page list between browsing and edit mode. Leaving edit mode goes through the
 * activity's onBackPressed; entering clears every selection, turns the back button into an
 * unselected select-all checkbox, and slides the bottom bar in. Once that animation ends, the list
 * gets bottom padding equal to the bar's height so the bar does not cover its last rows.
 * lastLoadTime, shared with the activity, throttles repeated clicks.
 */
package com.galdavik.browser.activity.download;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import util.ResUtil;

import hot.fiery.browser.R;

public class EnterEditModeListener implements View.OnClickListener {
    public final DOfflinePageActivity activity;

    public EnterEditModeListener(DOfflinePageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // ignore clicks within 500 ms of the previous one
        if (now - activity.lastLoadTime < 500) {
            return;
        }
        // The time is stored before either branch, so a click that leaves edit mode also starts a
        // new 500 ms window.
        activity.lastLoadTime = System.currentTimeMillis();
        if (activity.editMode) {
            activity.onBackPressed();
        } else {
            for (DOfflinePageActivity.OfflinePageItem item : activity.items) {
                item.selected = false;
            }
            activity.editMode = true;
            activity.adapter.notifyDataSetChanged();
            activity.backButton.setImageDrawable(ResUtil.getDrawable(R.drawable.download_list_checkbox_large_bg_b));
            ((TextView) activity.findViewById(R.id.tv_back_word)).setText(R.string.base_select_all);
            activity.backButton.setSelected(false);
            // Cancelling any running animation first lets the enter animation start from its
            // beginning when the bar is toggled quickly.
            activity.ly_download_bottom_bar.clearAnimation();
            activity.ly_download_bottom_bar.setVisibility(View.VISIBLE);
            final Animation ainm_enter = AnimationUtils.loadAnimation(activity, R.anim.anim_from_btm_enter_dialog);
            ainm_enter.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                activity.lv_download_list.setPadding(0, 0, 0,(int)ResUtil.getDimension(R.dimen.bottom_bar_height));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            activity.ly_download_bottom_bar.startAnimation(ainm_enter);
            // Runs after every item was unselected above, so the selection state is refreshed from
            // an empty selection.
            DOfflinePageActivity.updateSelectionState(activity);
        }
    }
}
