package com.yandex.metrica.impl.ob;

import com.yandex.metrica.billing_interface.YyyY5YY_2;

// Stand-in for Yandex AppMetrica billing internals (obfuscated names): c(type) = the product type of a Play Billing sku type.
public final class i {
    public static YyyY5YY_2 c(String skuType) {
        if ("inapp".equals(skuType)) return YyyY5YY_2.INAPP;
        if ("subs".equals(skuType)) return YyyY5YY_2.SUBS;
        return YyyY5YY_2.UNKNOWN;
    }
}
