package com.galdavik.browser.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts: the day of a time ("2024-05-31", as list headers show it), a time in any pattern,
 * and a media duration ("3:05", "1:02:03").
 */
public class DateUtil {

    public static String getCurrentDate(long time) {
        return getCurrentDate("yyyy-MM-dd", time);
    }

    public static String getCurrentDate(String pattern, long time) {
        return format(new Date(time), pattern);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }
}
