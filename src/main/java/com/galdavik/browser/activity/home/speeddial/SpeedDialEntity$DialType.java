/*
 * One home card entry: the dialType string code that the adapter maps to a view type, card data
 * for 10001 entries, an isDialSwitch flag that starts true, and the sortIndex used for ordering,
 * which starts at 0.
 */
package com.galdavik.browser.activity.home.speeddial;

import com.galdavik.browser.bean.home.CardManageItem;

import java.io.Serializable;

class SpeedDialEntity$DialType implements Serializable {
    public String dialType;
    public CardManageItem cardManageInfo;
    public boolean isDialSwitch = true;
    public int sortIndex;

    public SpeedDialEntity$DialType(String dialType, CardManageItem cardManageInfo) {
        this.dialType = dialType;
        this.cardManageInfo = cardManageInfo;
    }

    public SpeedDialEntity$DialType(String dialType) {
        this.dialType = dialType;
    }
}
