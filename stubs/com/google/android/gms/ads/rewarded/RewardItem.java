package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (play-services-ads), only the members the com.fyber.offerwall fragment calls. */
public interface RewardItem {
    int getAmount();

    String getType();
}
