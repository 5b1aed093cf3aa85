package util;

import android.util.Log;

/**
 * The app's log helper. Each call has an Android log priority (debug 3, info 4, warn 5, error 6)
 * and is written only when that priority is at least {@link #level}.
 */
public class Logger {

    private static final String TAG = "Logger";

    /**
     * The lowest priority written; the application sets 5 (warnings and errors).
     */
    public static int level = Log.DEBUG;

    public static void log(String message) {
        if (Log.DEBUG >= level) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void logFormat(String format, Object... args) {
        log(String.format(format, args));
    }

    public static void info(String message) {
        if (Log.INFO >= level) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void warn(String message) {
        if (Log.WARN >= level) {
            Log.w(TAG, String.valueOf(message));
        }
    }

    public static void error(Throwable throwable) {
        if (Log.ERROR >= level) {
            Log.e(TAG, String.valueOf(throwable), throwable);
        }
    }

    public static void e(Throwable throwable) {
        error(throwable);
    }

    public static void logError(Throwable throwable) {
        error(throwable);
    }

    public static void log(String tag, String message) {
        if (Log.DEBUG >= level) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void debug(String message) {
        log(message);
    }

    public static void error(String message) {
        if (Log.ERROR >= level) {
            Log.e(TAG, String.valueOf(message));
        }
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }
}
