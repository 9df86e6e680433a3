package com.hjq.http.bean;

/**
 * The fee the server charges for a custom withdraw amount (cents).
 */
public class ChargeBean {

    private int amount;
    private int chargeAmount;
    private int actualAmount;

    public int getAmount() {
        return amount;
    }

    public int getChargeAmount() {
        return chargeAmount;
    }

    public int getActualAmount() {
        return actualAmount;
    }
}
