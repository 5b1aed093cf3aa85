/*
 * Loading dialog that blocks back-key and outside-touch dismissal, closes itself one second after
 * its view is set up, and sits full-width at the bottom over a 60% dim. dismiss notifies the
 * listener after closing, whether the dialog closes on its own or a caller closes it.
 */
package com.galdavik.browser.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galdavik.browser.base.XBaseDialog;

import hot.fiery.browser.R;

public class ADLoadingDialog extends XBaseDialog {
    public OnDismissListener dismissListener;

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public ADLoadingDialog setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ad_loading;
    }

    @Override
    public void initView(View v) {
        //禁止返回键和touch 关闭
        setCancelable(false);
        // Posted on the view, so it runs on the main thread after 1000 ms and goes through the
        // overridden dismiss, which fires the listener.
        v.postDelayed(new Runnable() {
            @Override public void run() {
                dismiss();
            }
        }, 1000);
    }

    @Override public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.dimAmount=0.6f;
        window.setAttributes(wlp);
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
