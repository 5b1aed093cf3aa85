package util;

import app.AppContext;

/**
 * Screen density conversions.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * AppContext.getInstance().context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
