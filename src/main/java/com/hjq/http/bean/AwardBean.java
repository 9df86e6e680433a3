/*
 * Amounts of an award as the server returns them: currency and gold coins.
 */
package com.hjq.http.bean;

public class AwardBean {

    private double currencyReward;
    private double goldCoinAward;

    public double getCurrencyReward() {
        return currencyReward;
    }

    public double getGoldCoinAward() {
        return goldCoinAward;
    }
}
