package com.hjq.bean;

import com.google.gson.Gson;

/**
 * A withdraw order as the form submits it: the item, the amount of a custom item (cents) and the account.
 */
public class WithdrawRequestBean {

    private int commodityCode;
    private int amount;
    private WithdrawInfoBean account;

    public int getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(int commodityCode) {
        this.commodityCode = commodityCode;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAccount(WithdrawInfoBean account) {
        this.account = account;
    }

    public String getJson() {
        return new Gson().toJson(this);
    }
}
