/*
 * Shows a short custom toast with an ad-block number and keeps a persisted call count in shared
 * settings, once posting an event in place of the toast.
 */
package com.galdavik.browser.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galdavik.browser.utils.EventUtil;
import util.ResUtil;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

import util.Logger;

public class AdBlockToast {


    public static void showToast(Context context, int num) {
        // The count read here is what earlier calls stored, so the event replaces the toast on the
        // call that finds exactly 5; because the count keeps rising afterwards, that happens again
        // only if the key is lowered elsewhere. The num argument is only displayed and never
        // counted.
        int block_num = SPUtils.getInt("block_num");
        if (block_num == 5) {
            Bundle data = new Bundle();
            data.putInt("blockNum", block_num);
            EventUtil.post(6014,data);
            Logger.log("please" + " give us five stars");
        } else {
            View toast = ResUtil.inflate(R.layout.layout_adblock_toast);
            TextView toastMsgView = (TextView) toast.findViewById(R.id.tv_adblock_msg);
            toastMsgView.setText(ResUtil.getString(R.string.adblock_toast_num) + ":");
            TextView toastDataView = (TextView) toast.findViewById(R.id.tv_adblock_num);
            toastDataView.setText(String.valueOf(num));
            Toast toastView = new Toast(context);
            toastView.setView(toast);
            toastView.setDuration(Toast.LENGTH_SHORT);
            toastView.show();
        }
        block_num++;
        SPUtils.put("block_num", block_num);
        Logger.log("showToast....");
    }


}
