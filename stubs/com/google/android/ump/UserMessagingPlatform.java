// Stand-in for the UMP entry point (the consent SDK is not rebuilt).
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Consent is not required here, so the privacy options form shows nothing and reports, on the
 * main looper, that it closed without an error.
 */
public class UserMessagingPlatform {
    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
