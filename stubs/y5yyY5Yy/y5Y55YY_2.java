/*
 * Holds one purchase's product data in public final fields, each set once from the matching
 * constructor argument without checks, so null or negative values are kept as given.
 */
package y5yyY5Yy;

import com.yandex.metrica.billing_interface.YyyY5Y5_2;
import com.yandex.metrica.billing_interface.YyyY5YY_2;

// Stand-in for Yandex AppMetrica billing internals (obfuscated names): a product record sent for a purchase.
public class y5Y55YY_2 {
    public final YyyY5YY_2 type;
    public final String sku;
    public final int quantity;
    public final long priceMicros;
    public final String currency;
    public final long introductoryPriceMicros;
    public final YyyY5Y5_2 introductoryPricePeriod;
    public final int introductoryPriceCycles;
    public final YyyY5Y5_2 subscriptionPeriod;
    public final String signature;
    public final String purchaseToken;
    public final long purchaseTime;
    public final boolean autoRenewing;
    public final String purchaseOriginalJson;

    public y5Y55YY_2(YyyY5YY_2 type, String sku, int quantity, long priceMicros, String currency,
                     long introductoryPriceMicros, YyyY5Y5_2 introductoryPricePeriod, int introductoryPriceCycles,
                     YyyY5Y5_2 subscriptionPeriod, String signature, String purchaseToken, long purchaseTime,
                     boolean autoRenewing, String purchaseOriginalJson) {
        this.type = type;
        this.sku = sku;
        this.quantity = quantity;
        this.priceMicros = priceMicros;
        this.currency = currency;
        this.introductoryPriceMicros = introductoryPriceMicros;
        this.introductoryPricePeriod = introductoryPricePeriod;
        this.introductoryPriceCycles = introductoryPriceCycles;
        this.subscriptionPeriod = subscriptionPeriod;
        this.signature = signature;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.autoRenewing = autoRenewing;
        this.purchaseOriginalJson = purchaseOriginalJson;
    }
}
