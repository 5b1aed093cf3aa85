package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.AppContext;

/**
 * The app's resource shortcuts over the application context: colours, dimensions, drawables,
 * layouts and strings by resource id.
 */
public class i3_2 {

    public static int f(int colorRes) {
        return ContextCompat.getColor(AppContext.getInstance().context, colorRes);
    }

    public static float h(int dimenRes) {
        return AppContext.getInstance().context.getResources().getDimension(dimenRes);
    }

    public static Drawable j(int drawableRes) {
        return ContextCompat.getDrawable(AppContext.getInstance().context, drawableRes);
    }

    public static View k(int layoutRes) {
        return LayoutInflater.from(AppContext.getInstance().context).inflate(layoutRes, null);
    }

    public static String m(int stringRes) {
        return AppContext.getInstance().context.getString(stringRes);
    }
}
