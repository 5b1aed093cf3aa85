/*
 * Click handler that switches the download list activity into edit mode, or leaves edit mode
 * through back handling if it is already on. On entry it clears every selection, sets the flag and
 * refreshes the adapter. It also turns the left toolbar control into an unchecked select-all
 * control, slides the bottom bar in and then updates the selection state.
 */
package com.galdavik.browser.activity.download;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import util.ResUtil;
import com.mobile.downloader.DownloadBean;

import hot.fiery.browser.R;

public class EditModeClickListener implements View.OnClickListener {

    public final DownloadListFileActivity activity;

    public EditModeClickListener(final DownloadListFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //防止双击当前按钮
        final long current = System.currentTimeMillis();
        // Clicks within 500 ms of the last accepted one are dropped: with lastTime 1000, a click
        // at 1300 is ignored and one at 1600 is accepted and becomes the new lastTime.
        if (current - activity.lastTime < 500) {
            return;
        } else {
            activity.lastTime = System.currentTimeMillis();
        }

        //编辑模式，点击则取消编辑模式
        if (activity.editMode) {
            activity.onBackPressed();
            return;
        }
        //清除所有下载的选中状态
        for (DownloadBean db : activity.downloadList) {
            db.selected = false;
        }
        activity.editMode = true;
        activity.adapter.notifyDataSetChanged();
        activity.iv_tool_bar_left.setImageDrawable(ResUtil.getDrawable(R.drawable.download_list_checkbox_large_bg_b));
        ((TextView) activity.findViewById(R.id.tv_back_word)).setText(R.string.base_select_all);
        //allSelect
        activity.iv_tool_bar_left.setSelected(false);
        // Any animation still running on the bar is stopped first, so the enter animation starts
        // from a clean state.
        activity.ly_download_bottom_bar.clearAnimation();
        activity.ly_download_bottom_bar.setVisibility(View.VISIBLE);
        final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_from_btm_enter_dialog);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bottom padding is added only once the bar has finished sliding in, so the
                // end of the list is not hidden under the bar.
                activity.lv_download_list.setPadding(0, 0, 0, (int) ResUtil.getDimension(R.dimen.bottom_bar_height));
            }
        });
        activity.ly_download_bottom_bar.startAnimation(anim);
        DownloadListFileActivity.updateSelectionState(activity);

    }
}
