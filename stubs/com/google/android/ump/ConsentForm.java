// Stand-in for the UMP consent form (the consent SDK is not rebuilt).
package com.google.android.ump;

/**
 * A consent form.
 */
public interface ConsentForm {

    /**
     * Told when the form closes, with the error if it failed, else null.
     */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
