// Stand-in for the UMP consent information (the consent SDK is not rebuilt).
package com.google.android.ump;

/**
 * The user's consent state as the consent SDK reports it.
 */
public interface ConsentInformation {
    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    /**
     * Whether the privacy options form must be offered.
     */
    enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }
}
