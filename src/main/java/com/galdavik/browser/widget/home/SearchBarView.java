package com.galdavik.browser.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavik.browser.utils.ImageUtil;
import com.galdavik.browser.utils.SearchEngineUtil;
import util.ResUtil;
import util.UiUtil;

import hot.fiery.browser.R;

import util.DensityUtil;

/**
 * The home page's header: the current search engine's icon and a search box that the home page
 * opens the search screen from.
 */
public class SearchBarView extends LinearLayout {

    public ImageView engineIcon;
    public TextView homeInput;

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dpToPx(12);
        setPadding(padding, padding, padding, padding);
        engineIcon = new ImageView(context);
        addView(engineIcon, new LayoutParams(DensityUtil.dpToPx(24), DensityUtil.dpToPx(24)));
        homeInput = new TextView(context);
        homeInput.setHint(R.string.shortcut_search);
        homeInput.setPadding(padding, padding, padding, padding);
        addView(homeInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        onNightModel();
        onResume();
    }

    public TextView getHomeInput() {
        return homeInput;
    }

    /**
     * Takes the day or night colours.
     */
    public void onNightModel() {
        setBackgroundColor(UiUtil.getBarColor());
        homeInput.setBackgroundColor(ResUtil.getColor(R.color.input_helper_bg));
        homeInput.setHintTextColor(ResUtil.getColor(R.color.base_edit_hint_color));
    }

    /**
     * Shows the icon of the engine chosen now (it may have changed in settings).
     */
    public void onResume() {
        ImageUtil.loadBytes(engineIcon, SearchEngineUtil.getCurrentEngineIcon());
    }
}
