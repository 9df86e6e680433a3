package com.hjq.bean;

/**
 * Totals of the user's freeze pool and storage pool (cash and coins).
 */
public class BankBean {

    private double freezePoolTotal;
    private int freezePoolGoldCoinTotal;
    private double storagePoolTotal;
    private int storagePoolGoldCoinTotal;

    public double getFreezePoolTotal() {
        return freezePoolTotal;
    }

    public int getFreezePoolGoldCoinTotal() {
        return freezePoolGoldCoinTotal;
    }

    public double getStoragePoolTotal() {
        return storagePoolTotal;
    }

    public int getStoragePoolGoldCoinTotal() {
        return storagePoolGoldCoinTotal;
    }
}
