/*
 * Keeps the signed-in user's record from the server: ids, coin and cash balances, currency,
 * country, language, money unit, digit count, two flags and the server time. Only goldCoin,
 * totalCash and currencyCode have setters, so they are the only values that can change after the
 * object is filled.
 */
package com.hjq.http.bean;

/**
 * The signed-in user as the server keeps it: ids, balance and locale of the money.
 */
public class UserDetailBean {

    private long uid;
    private String uuid = "";
    private double goldCoin;
    private double totalCash;
    private String currencyCode = "";
    private String countryCode = "";
    private String language = "";
    private String moneyUnit = "";
    /**
     * Gson keeps field initializer values for absent keys here, since the class has a no-argument
     * constructor, so a missing numberOfDigits stays 2 and missing strings stay empty.
     */
    private int numberOfDigits = 2;
    private boolean ibu;
    private boolean pvLimit;
    private long serverTime;

    public long getUid() {
        return uid;
    }

    public String getUuid() {
        return uuid;
    }

    public double getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(double goldCoin) {
        this.goldCoin = goldCoin;
    }

    public double getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(double totalCash) {
        this.totalCash = totalCash;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLanguage() {
        return language;
    }

    public String getMoneyUnit() {
        return moneyUnit;
    }

    public int getNumberOfDigits() {
        return numberOfDigits;
    }

    public boolean isIbu() {
        return ibu;
    }

    public boolean isPvLimit() {
        return pvLimit;
    }

    public long getServerTime() {
        return serverTime;
    }
}
