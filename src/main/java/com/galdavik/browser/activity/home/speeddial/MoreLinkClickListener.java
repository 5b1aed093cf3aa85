/*
 * Posts event code 4003 with the card's more link when the column link is clicked; the same code
 * carries a URL in RecommendClickListener and in the shortcut adapter.
 */
package com.galdavik.browser.activity.home.speeddial;

import android.view.View;

import com.galdavik.browser.bean.home.CardItemInfo;
import com.galdavik.browser.utils.EventUtil;

/**
 * Speed dial column link
 */
public class MoreLinkClickListener implements View.OnClickListener {

    public final CardItemInfo info;

    public MoreLinkClickListener(SpeedDialAdapter.CommonCardViewHolder owner, CardItemInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        EventUtil.post(4003, info.getMoreLink());
    }
}
