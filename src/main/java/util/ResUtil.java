package util;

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
public class ResUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContext.getInstance().context, colorRes);
    }

    public static float getDimension(int dimenRes) {
        return AppContext.getInstance().context.getResources().getDimension(dimenRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(AppContext.getInstance().context, drawableRes);
    }

    public static View inflate(int layoutRes) {
        return LayoutInflater.from(AppContext.getInstance().context).inflate(layoutRes, null);
    }

    public static String getString(int stringRes) {
        return AppContext.getInstance().context.getString(stringRes);
    }

    public static int getDimensionPixelOffset(int dimenRes) {
        return AppContext.getInstance().context.getResources().getDimensionPixelOffset(dimenRes);
    }

    public static Context getContext() {
        return AppContext.getInstance().context;
    }

    /**
     * True when the URL matches one of the patterns of the remote hide_urls list (JSON array of
     * regular expressions); such pages are shown blank.
     */
    public static boolean isHiddenUrl(String url) {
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

    public static android.content.res.Resources getResources() {
        return AppContext.getInstance().context.getResources();
    }
}
