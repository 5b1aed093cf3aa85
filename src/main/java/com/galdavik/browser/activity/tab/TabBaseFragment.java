/*
 * Base for tab panel fragments: initView gives every subclass the shared TabManager and the
 * activity's slide_layout view, and onEvent does nothing unless a subclass overrides it.
 */
package com.galdavik.browser.activity.tab;

import app.tab.TabManager;

import android.view.View;

import com.galdavik.browser.base.XBaseFragment;
import com.galdavik.browser.bean.EventInfo;

import hot.fiery.browser.R;

public abstract class TabBaseFragment extends XBaseFragment {

    public TabManager tabManager;
    public View slideLayout;

    @Override
    public void initView(View root) {
        tabManager = TabManager.getInstance(getActivity());
        // Looked up once and then kept; getActivity must return an activity when initView runs.
        if (slideLayout == null) {
            slideLayout = getActivity().findViewById(R.id.slide_layout);
        }
    }

    @Override
    public void onEvent(EventInfo info) {

    }
}
