/*
 * Opens a recommended card item by posting event 4003 with its icon link, and logs a recommend-app
 * analytics event only when the owning adapter's displayType is 4.
 */
package com.galdavik.browser.activity.home.speeddial;

import android.view.View;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.bean.home.CardItemInfo;
import com.galdavik.browser.utils.EventUtil;

public class RecommendClickListener implements View.OnClickListener {

    public final SpeedDialAdapter.CommonItemAdapter owner;
    public final CardItemInfo info;

    public RecommendClickListener(SpeedDialAdapter.CommonItemAdapter owner, CardItemInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        EventUtil.post(4003, info.getIconLink());
        // displayType is read from the adapter at click time, not when the listener was built.
        if (owner.displayType == 4) {
            AnalyticsUtil.logEvent("homepage_recommend_app",
                    "recommend_app_click", info.getSelfName());
        }
    }
}
