package com.hjq.bean;

/**
 * Totals of the user's freeze pool and storage pool (cash and coins).
 */
public class BankBean {

    private double freezePoolTotal;
    private double freezePoolGoldCoinTotal;
    private double storagePoolTotal;
    private double storagePoolGoldCoinTotal;

    public double getFreezePoolTotal() {
        return freezePoolTotal;
    }

    public double getFreezePoolGoldCoinTotal() {
        return freezePoolGoldCoinTotal;
    }

    public double getStoragePoolTotal() {
        return storagePoolTotal;
    }

    public double getStoragePoolGoldCoinTotal() {
        return storagePoolGoldCoinTotal;
    }
}
