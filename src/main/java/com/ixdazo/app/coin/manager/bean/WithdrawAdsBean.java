package com.ixdazo.app.coin.manager.bean;

/** The withdraw interstitial's cap: how many (limit) and every how many withdraws (interval). */
public class WithdrawAdsBean {
    private int limit;
    private int interval;

    public int getLimit() {
        return limit;
    }

    public int getInterval() {
        return interval;
    }
}
