/*
 * The user's withdraw balance as the server reports it: coins and cash available, cash frozen, the
 * currency code, and pendingOrderAmount, an int unlike the double money fields.
 */
package com.hjq.http.bean;

public class DetailBean {

    private double availableGoldCoin;
    private double availableCash;
    private double frozenCash;
    private String currencyCode = "";
    private int pendingOrderAmount;

    public double getAvailableGoldCoin() {
        return availableGoldCoin;
    }

    public double getAvailableCash() {
        return availableCash;
    }

    public double getFrozenCash() {
        return frozenCash;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getPendingOrderAmount() {
        return pendingOrderAmount;
    }
}
