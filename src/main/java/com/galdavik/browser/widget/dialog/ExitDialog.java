/*
 * Exit prompt with an ad container and an exit button. Tapping exit marks the TabManager as
 * exiting, releases it and finishes the host activity. initView adds nothing beyond the layout.
 */
package com.galdavik.browser.widget.dialog;

import app.tab.TabManager;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.base.XBaseDialog;

import hot.fiery.browser.R;

/**
 * 退出浏览器提示
 */
public class ExitDialog extends XBaseDialog {

    @Bind(R.id.fl_ad_container)
    public FrameLayout fl_ad_container;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit_popup;
    }

    @Override
    public void initView(View view) {
    }

    @OnClick(R.id.tv_exit)//退出
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit:
                // The exiting flag is set on the instance before release(), then the activity is
                // finished last.
                TabManager.getInstance(getContext()).exiting = true;
                TabManager.release();
                getActivity().finish();
                break;
        }
    }
}
