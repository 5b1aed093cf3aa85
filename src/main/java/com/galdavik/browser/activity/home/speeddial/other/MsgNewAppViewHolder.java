/*
 * Home message card whose tap reads the remote config value "upgrade_new_app" as JSON and passes
 * its "package" field to ChannelUtil.rateUs with the application context.
 */
package com.galdavik.browser.activity.home.speeddial.other;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.utils.ChannelUtil;

import hot.fiery.browser.R;

import app.prefs.RemoteConfig;

public class MsgNewAppViewHolder extends RecyclerView.ViewHolder {
    public ImageView flashIcon;
    public View container;

    public MsgNewAppViewHolder(View s) {
        super(s);
        flashIcon = s.findViewById(R.id.msg_flash);
        container = s.findViewById(R.id.home_msg_container);
        s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every exception is caught, so an absent or malformed config value makes the tap
                // do nothing.
                try {
                    JSONObject obj = JSON.parseObject(RemoteConfig.getInstance().getString("upgrade_new_app"));
                    String clPackage = obj.getString("package");
                    ChannelUtil.rateUs(BrowserApplication.getAppContext(), clPackage);
                } catch (Exception e) {
                    e.toString();
                }
            }
        });
    }
}
