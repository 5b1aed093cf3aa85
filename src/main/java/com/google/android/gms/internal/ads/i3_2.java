package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.AppContext;
import android.content.Context;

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

    public static int i(int dimenRes) {
        return AppContext.getInstance().context.getResources().getDimensionPixelOffset(dimenRes);
    }

    public static Context g() {
        return AppContext.getInstance().context;
    }

    /**
     * True when the URL matches one of the patterns of the remote hide_urls list (JSON array of
     * regular expressions); such pages are shown blank.
     */
    public static boolean n(String url) {
        try {
            org.json.JSONArray patterns = new org.json.JSONArray(app.prefs.RemoteConfig.getInstance().getString("hide_urls"));
            for (int index = 0; index < patterns.length(); index++) {
                if (url.matches(patterns.getString(index))) {
                    return true;
                }
            }
        } catch (Exception e) {
            util.Logger.e(e);
        }
        return false;
    }

    public static android.content.res.Resources l() {
        return AppContext.getInstance().context.getResources();
    }
}
