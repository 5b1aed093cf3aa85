package com.google.android.gms.internal.ads;

import android.app.Activity;

/**
 * Sizes the image grids of the download file list: with c columns and b pixels of padding in
 * total, a is the width of one column on the current screen.
 */
public class fd0 {
    public int a;
    public int b;
    public int c;

    public void a(Activity activity) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        a = (width - b) / c;
    }
}
