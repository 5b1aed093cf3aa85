/*
 * Shows a plain Android Toast with a custom layout at bottom-center, raised 84dp, using the
 * application-wide context from AppContext so callers need no Context. A null or empty message or
 * a missing context shows nothing.
 */
package com.galdavik.browser.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import util.ResUtil;

import app.AppContext;

import hot.fiery.browser.R;

import util.DensityUtil;

public class XToast {

    public static void showToast(int resourceId){
        String message = ResUtil.getString(resourceId);

        showToast(message);
    }
    public static void showToast(String message){
        Context context = AppContext.getInstance().context;
        if( context == null || TextUtils.isEmpty( message )){
            return;
        }
        Toast toast = new Toast(context);
        // Converts 84dp to pixels so the offset has the same physical height on any screen
        // density.
        toast.setGravity(Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL,0, DensityUtil.dp2px(84.0f));
        View view = ResUtil.inflate( R.layout.layout_custom_toast);
        TextView tv_custom_toast = (TextView) view.findViewById(R.id.tv_custom_toast);
        tv_custom_toast.setText( message );
        tv_custom_toast.setText(message);
        toast.setView(view);
        toast.show();
    }
}
