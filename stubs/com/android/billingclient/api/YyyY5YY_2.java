package com.android.billingclient.api;

// Stand-in for Google Play Billing (v3, obfuscated names): BillingResult; YyyY5Y5() = response code.
public final class YyyY5YY_2 {
    private final int responseCode;

    public YyyY5YY_2(int responseCode) {
        this.responseCode = responseCode;
    }

    public int YyyY5Y5() {
        return responseCode;
    }
}
