/*
 * Toggles whether one home page card type is shown when its row on the manage page is clicked. It
 * flips the type's flag on the entity object itself, mirrors it on the row switch, logs the new
 * state and asks the activity to save the card order. The type whose dialType is "10006" also
 * writes the "home_switch_most_visited" preference that SpeedDialTypeUtil.isDialTypeEnabled reads.
 */
package com.galdavik.browser.activity.home.speeddial;

import android.view.View;

import com.galdavik.browser.analyze.AnalyticsUtil;
import com.mobile.utils.SPUtils;

/**
 * Home page speed dial type switch
 */
public class DialTypeSwitchListener implements View.OnClickListener {

    public final SpeedDialEntity$DialType type;
    public final ManageHomePageActivity.ManageHomePageViewHolder holder;
    public final ManageHomePageActivity.ManageHomePageAdapter outer;
    public final String title;

    public DialTypeSwitchListener(ManageHomePageActivity.ManageHomePageAdapter outer,
                                  SpeedDialEntity$DialType type,
                                  ManageHomePageActivity.ManageHomePageViewHolder holder,
                                  String title) {
        this.outer = outer;
        this.type = type;
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        type.isDialSwitch = !type.isDialSwitch;
        holder.mangeSwitch.setChecked(type.isDialSwitch);
        AnalyticsUtil.logEvent("homepage_manger", type.isDialSwitch ?
                "manger_details_on" : "manger_details_off", title);
        // Only this type has its state kept in a preference; other types are persisted only
        // through saveCardOrder.
        if (this.type.dialType.equals(String.valueOf(10006))) {
            SPUtils.put("home_switch_most_visited", this.type.isDialSwitch);
        }
        // Runs last so the save sees the flipped flag.
        outer.activity.saveCardOrder();
    }
}
