/*
 * Home guide card. Tapping the card or its close button stores home_guide_first_click as true in
 * SPUtils and then posts event 1021. The two handlers differ only in the analytics they log.
 * Constructing the holder logs a page-view event.
 */
package com.galdavik.browser.activity.home.speeddial.other;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.utils.EventUtil;
import com.mobile.utils.SPUtils;

import hot.fiery.browser.R;

public class MsgViewHolder extends RecyclerView.ViewHolder {
    public ImageView flashIcon;
    public View container;

    public MsgViewHolder(View s) {
        super(s);
        flashIcon = s.findViewById(R.id.msg_flash);
        container = s.findViewById(R.id.home_msg_container);
        s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is stored before event 1021 is posted, in the same order as the
                // close-button handler.
                SPUtils.put("home_guide_first_click", Boolean.TRUE);
                EventUtil.post(1021);

                AnalyticsUtil.logEvent("guide", "guide_pv", "click");
            }
        });

        s.findViewById(R.id.home_msg_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtil.logEvent("guide", "guide_skip",
                        "home_page_guide_skip");
                SPUtils.put("home_guide_first_click", Boolean.TRUE);
                EventUtil.post(1021);
            }
        });

        // Logged once per holder construction, not per bind.
        AnalyticsUtil.logEvent("guide", "guide_pv", "pv");
    }
}
