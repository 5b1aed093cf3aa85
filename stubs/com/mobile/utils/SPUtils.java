// Small working replacement for the maker's preference library: static typed reads and writes
// over one SharedPreferences file of the application context.
package com.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/**
 * Static preference store over SharedPreferences. Missing keys read as the given default, or
 * false, 0 and "" without one.
 */
public class SPUtils {

    private static SharedPreferences prefs() {
        return AppContext.getInstance().context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static Boolean getBoolean(String key) {
        return getBoolean(key, Boolean.FALSE);
    }

    public static Boolean getBoolean(String key, Boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    /**
     * Stores a Boolean, Integer, Long or String under the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static void clear(String key) {
        prefs().edit().remove(key).apply();
    }
}
