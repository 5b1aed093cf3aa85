package app;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand; the application stores it on
 * start.
 */
public class AppContext {

    private static final AppContext instance = new AppContext();

    public Context context;

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * The app's settings file, the one SPUtils reads and writes.
     */
    public android.content.SharedPreferences getPrefs() {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }
}
