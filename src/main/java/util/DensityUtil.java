package util;

import app.AppContext;

/**
 * Screen density conversions.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * AppContext.getInstance().context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return AppContext.getInstance().context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppContext.getInstance().context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The widest a centred dialog gets: 400 dp, so on wide screens dialogs keep a phone width.
     */
    public static int getMaxDialogWidth() {
        return dp2px(400);
    }

    /**
     * The height of the system status bar in pixels, 0 when the system does not name one.
     */
    public static int getStatusBarHeight() {
        android.content.res.Resources resources = AppContext.getInstance().context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
