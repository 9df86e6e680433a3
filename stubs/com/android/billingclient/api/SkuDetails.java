package com.android.billingclient.api;

// Stand-in for Google Play Billing (v3, obfuscated names): SkuDetails; YyyY5yY() sku, YyyY() type, YyyY5y5() price
// micros, YyyY5y() currency, YyyY55y() free trial period, YyyY5Y5() intro price micros, YyyY5YY() intro
// cycles, YyyY5Yy() intro period, YyyY5yy() subscription period.
public class SkuDetails {
    private String sku = "";
    private String type = "";
    private long priceMicros;
    private String currency = "";
    private String freeTrialPeriod = "";
    private long introPriceMicros;
    private int introCycles;
    private String introPeriod = "";
    private String subscriptionPeriod = "";

    public String YyyY5yY() { return sku; }
    public String YyyY() { return type; }
    public long YyyY5y5() { return priceMicros; }
    public String YyyY5y() { return currency; }
    public String YyyY55y() { return freeTrialPeriod; }
    public long YyyY5Y5() { return introPriceMicros; }
    public int YyyY5YY() { return introCycles; }
    public String YyyY5Yy() { return introPeriod; }
    public String YyyY5yy() { return subscriptionPeriod; }
}
