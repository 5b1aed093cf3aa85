// Stand-in for the UMP form error (the consent SDK is not rebuilt).
package com.google.android.ump;

/**
 * An error of a consent form. The stand-in forms never fail, so none is made.
 */
public class FormError {
}
