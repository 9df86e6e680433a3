/*
 * Amounts one reward adds to the freeze pool: cash and gold coins, both as doubles.
 */
package com.hjq.http.bean;

public class FreezeAddBean {

    private double freezePoolReward;
    private double freezePoolGoldCoinReward;

    public double getFreezePoolReward() {
        return freezePoolReward;
    }

    public double getFreezePoolGoldCoinReward() {
        return freezePoolGoldCoinReward;
    }
}
