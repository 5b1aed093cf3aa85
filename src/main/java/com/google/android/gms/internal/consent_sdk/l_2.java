package com.google.android.gms.internal.consent_sdk;

import java.lang.reflect.Array;

/**
 * The app's emptiness checks.
 */
public class l_2 {

    /**
     * True when the array (of any element type) is null or has no elements.
     */
    public static boolean c(Object array) {
        return array == null || Array.getLength(array) == 0;
    }
}
