package util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Activity state checks.
 */
public class ActivityUtil {

    /**
     * True while the activity is neither finishing nor destroyed.
     */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * True when the context is an activity that is neither finishing nor destroyed.
     */
    public static boolean isActivityAlive(android.content.Context context) {
        return context instanceof Activity && isAlive((Activity) context);
    }

    public static boolean isValid(Activity activity) {
        return isAlive(activity);
    }

    /**
     * Enables or disables the view and every view inside it, so icons and texts show the state.
     */
    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * The top view of the activity's window, which holds all of its views.
     */
    public static View getRootView(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * The top of the view's hierarchy (the window's decor view once attached).
     */
    public static View getRootView(View view) {
        return view.getRootView();
    }

    public static boolean isAttached(View view) {
        return view != null && view.isAttachedToWindow();
    }

    /**
     * The first view of the given class in the tree under root, depth first, or null.
     */
    public static <T> T findView(View root, Class<T> viewClass) {
        if (viewClass.isInstance(root)) {
            return viewClass.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), viewClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * True when the context is a live activity, from which a screen can be started.
     */
    public static boolean canStartActivity(android.content.Context context) {
        return context instanceof Activity && isAlive((Activity) context);
    }

    /**
     * True when the activity is shown in landscape orientation.
     */
    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Shows the view, or hides it (GONE); a null view is left alone.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
