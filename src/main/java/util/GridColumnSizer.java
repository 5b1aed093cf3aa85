package util;

import android.app.Activity;

/**
 * Sizes the image grids of the download file list: with the given columns and pixels of padding
 * in total, columnWidth is the width of one column on the current screen.
 */
public class GridColumnSizer {
    public int columnWidth;
    public int padding;
    public int columns;

    public void measure(Activity activity) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        columnWidth = (width - padding) / columns;
    }
}
