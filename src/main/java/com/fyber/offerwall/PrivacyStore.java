/*
 * Reads the stored GDPR and LGPD consent as a three-state Boolean and can turn such a value into
 * an int code.
 */
package com.fyber.offerwall;

import android.content.SharedPreferences;

/**
 * The user's privacy choices: GDPR and LGPD consent and the IAB strings.
 */
public final class PrivacyStore {
    public final SharedPreferences gdprPrefs;
    public final SharedPreferences usPrivacyPrefs;

    public PrivacyStore(SharedPreferences gdprPrefs, SharedPreferences usPrivacyPrefs) {
        this.gdprPrefs = gdprPrefs;
        this.usPrivacyPrefs = usPrivacyPrefs;
    }

    /** -1 when unknown, 1 given, 0 refused. */
    public static int consentToInt(Boolean consent) {
        // null gives -1, true gives 1 and false gives 0.
        return consent == null ? -1 : consent ? 1 : 0;
    }

    public Boolean getGdprConsent() {
        // The contains check keeps an unset key as null, meaning unknown. Without it, getBoolean's
        // default would report a user who was never asked as having refused.
        return gdprPrefs.contains("gdpr_consent") ? gdprPrefs.getBoolean("gdpr_consent", false) : null;
    }

    public Boolean getLgpdConsent() {
        return gdprPrefs.contains("lgpd_consent") ? gdprPrefs.getBoolean("lgpd_consent", false) : null;
    }
}
