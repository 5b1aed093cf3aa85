/*
 * Ordered, serializable list of card entries backing the home list.
 */
package com.galdavik.browser.activity.home.speeddial;

import java.util.ArrayList;

class SpeedDialEntity$DialList extends ArrayList<SpeedDialEntity$DialType> {


    public SpeedDialEntity$DialList() {
    }
}
