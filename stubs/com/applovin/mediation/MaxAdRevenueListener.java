// Stand-in for AppLovin's MaxAdRevenueListener; not the real SDK.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
