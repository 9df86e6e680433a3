/*
 * Fills public fields with no checks, and the build step hands back the builder's one shared
 * object, so later setter calls still change it; the library's build makes a new object.
 */
package com.android.billingclient.api;

import java.util.List;

// Stand-in for Google Play Billing (v3, obfuscated names): SkuDetailsParams and its builder.
public final class YyyY5y_2 {
    public String skuType;
    public List<String> skus;

    public static Builder YyyY5YY() {
        return new Builder();
    }

    public static final class Builder {
        private final YyyY5y_2 params = new YyyY5y_2();

        public Builder YyyY5YY(String skuType) {
            params.skuType = skuType;
            return this;
        }

        public Builder YyyY5Y5(List<String> skus) {
            params.skus = skus;
            return this;
        }

        public YyyY5y_2 YyyY55y() {
            return params;
        }
    }
}
