package com.galdavik.browser.widget.gallery;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

/**
 * A grid of image thumbnails placed as one row of a list: it is as tall as all its rows, so the
 * list scrolls instead of the grid.
 */
public class GalleryGridView extends GridView {

    public GalleryGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
