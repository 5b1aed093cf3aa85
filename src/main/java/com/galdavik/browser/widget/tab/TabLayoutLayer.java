package com.galdavik.browser.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of the tab switcher page. It remembers whether the back key belongs to the switcher: set
 * while the cards are shown, cleared once a tab has been chosen.
 */
public class TabLayoutLayer extends RelativeLayout {

    public boolean interceptBack = false;

    public TabLayoutLayer(Context context) {
        super(context);
    }

    public TabLayoutLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptBack(boolean interceptBack) {
        this.interceptBack = interceptBack;
    }

    public boolean isInterceptBack() {
        return interceptBack;
    }
}
