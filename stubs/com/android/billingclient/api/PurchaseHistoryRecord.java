package com.android.billingclient.api;

// Stand-in for Google Play Billing (v3, obfuscated names): PurchaseHistoryRecord; YyyY5YY() = token, YyyY5Y5() = purchase time.
public class PurchaseHistoryRecord {
    private String sku;
    private String purchaseToken;
    private long purchaseTime;

    public String getSku() {
        return sku;
    }

    public String YyyY5YY() {
        return purchaseToken;
    }

    public long YyyY5Y5() {
        return purchaseTime;
    }
}
