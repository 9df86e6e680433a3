/*
 * Carries the server's data for one item, and WithdrawItemBean reads it to decide how the item is
 * shown: supportCustomAmount 1 marks an amount the user types in, and chargeSwitch 1 together with
 * a chargeAmount above 0 shows a fee.
 */
package com.hjq.http.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One withdraw item of a channel: its price in coins, the cash it pays, its limits and fees.
 */
public class Commoditys {

    private int code;
    /**
     * WithdrawItemBean gives the used/allowed period text only when maxTimes is above 0; 0 or less
     * means the item has no limit.
     */
    private int times;
    private int maxTimes;
    private double minCash;
    private double minGoldCoin;
    private double goldCoin;
    private double cash;
    /** cents */
    private int customAmountMin;
    /** cents */
    private int customAmountMax;
    private double chargeAmount;
    private int chargeSwitch;
    private int supportCustomAmount;
    private int userEditAmount;
    public boolean customSuccess;
    private String channelName = "";
    private String currencyCode = "";
    /**
     * Starts as an empty list, but Gson can still store null here when the JSON holds null, which
     * getWeekLimit guards against.
     */
    private List<Integer> weekLimit = new ArrayList<>();
    private boolean newbie;
    private int cardType;
    private String cardChannel;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTimes() {
        return times;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public double getMinCash() {
        return minCash;
    }

    public double getMinGoldCoin() {
        return minGoldCoin;
    }

    public double getGoldCoin() {
        return goldCoin;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public int getCustomAmountMin() {
        return customAmountMin;
    }

    public int getCustomAmountMax() {
        return customAmountMax;
    }

    public double getChargeAmount() {
        return chargeAmount;
    }

    public int getChargeSwitch() {
        return chargeSwitch;
    }

    public int getSupportCustomAmount() {
        return supportCustomAmount;
    }

    public int getUserEditAmount() {
        return userEditAmount;
    }

    public void setUserEditAmount(int userEditAmount) {
        this.userEditAmount = userEditAmount;
    }

    public boolean isCustomSuccess() {
        return customSuccess;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * A null field gives a new empty list, so callers can loop without a check; adding to that
     * list does not change the item.
     */
    public List<Integer> getWeekLimit() {
        return weekLimit == null ? new ArrayList<>() : weekLimit;
    }

    public boolean isNewbie() {
        return newbie;
    }

    /**
     * WithdrawItemBean passes this to Utils.isGiftCard to mark gift-card items.
     */
    public int getCardType() {
        return cardType;
    }

    public String getCardChannel() {
        return cardChannel;
    }
}
