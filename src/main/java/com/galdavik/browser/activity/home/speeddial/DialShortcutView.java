/*
 * RecyclerView that configures itself in every constructor: a five-column grid, no focus, no
 * overscroll effect, and a SpeedDialShortCutAdapter that starts with an empty list and a
 * DialShortcutListener holding this view. The two shorter constructors chain to the three-argument
 * one, so inflation from XML and creation in code end up configured the same way.
 */
package com.galdavik.browser.activity.home.speeddial;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DialShortcutView extends RecyclerView {
    public DialShortcutView(Context context) {
        this(context, null);
    }

    public DialShortcutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialShortcutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new GridLayoutManager(context, 5));
        setFocusable(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(new SpeedDialShortCutAdapter(context, new DialShortcutListener(this), new ArrayList<>()));
    }
}
