package com.hjq.http.bean;

import com.hjq.bean.BankBean;

/**
 * The user's coin bank: its pool totals, its id and when it next opens.
 */
public class FreezeInfoBean {

    private int bankId;
    private boolean bankOpen;
    private long time;
    private BankBean bank;

    public int getBankId() {
        return bankId;
    }

    public boolean isBankOpen() {
        return bankOpen;
    }

    public long getTime() {
        return time;
    }

    public BankBean getBank() {
        return bank;
    }
}
