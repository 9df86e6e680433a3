package app.ad.core;

/** Hears the price of each shown ad (SdkCore.setConfig). */
public interface SdkConfig {
    void reportPrice(String unitId, double price);
}
