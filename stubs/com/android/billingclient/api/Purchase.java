/*
 * No field here is ever set, so every getter gives null or false and the listed purchases are
 * whatever list is passed in; the library builds a Purchase from its JSON.
 */
package com.android.billingclient.api;

import java.util.List;

// Stand-in for Google Play Billing (v3, obfuscated names): Purchase; YyyY5YY() = token, YyyY5y5() = auto-renewing,
// YyyY55y() = original JSON.
public class Purchase {
    private String sku;
    private String purchaseToken;
    private boolean autoRenewing;
    private String originalJson;

    public String getSku() {
        return sku;
    }

    public String YyyY5YY() {
        return purchaseToken;
    }

    public boolean YyyY5y5() {
        return autoRenewing;
    }

    public String YyyY55y() {
        return originalJson;
    }

    public static class PurchasesResult {
        private final YyyY5YY_2 result;
        private final List<Purchase> purchases;

        public PurchasesResult(YyyY5YY_2 result, List<Purchase> purchases) {
            this.result = result;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return result.YyyY5Y5();
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
