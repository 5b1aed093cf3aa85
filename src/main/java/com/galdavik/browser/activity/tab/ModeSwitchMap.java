/*
 * Holds a lookup table with one slot per TextBuilders constant, filled once when the class loads.
 */
package com.galdavik.browser.activity.tab;

import app.tab.TextBuilders;
import app.enums.SizeArrayProvider;

public class ModeSwitchMap {
    public static final int[] switchMap = new int[TextBuilders.values().length];

    static {
        try {
            // Each slot is set in its own try block, so a NoSuchFieldError for one entry leaves
            // that slot 0 without stopping the other.
            switchMap[SizeArrayProvider.ordinal(1)] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchMap[SizeArrayProvider.ordinal(2)] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
