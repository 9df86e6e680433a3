/*
 * Amounts taken out of the storage pool: cash and coins, each with a check value beside it. The
 * coin reward is an int while its check value is a double.
 */
package com.hjq.http.bean;

public class StorageExtractBean {

    private double storagePoolReward;
    private int storagePoolGoldCoinReward;
    private double storagePoolCheckReward;
    private double storagePoolGoldCoinCheckReward;

    public double getStoragePoolReward() {
        return storagePoolReward;
    }

    public int getStoragePoolGoldCoinReward() {
        return storagePoolGoldCoinReward;
    }

    public double getStoragePoolCheckReward() {
        return storagePoolCheckReward;
    }

    public double getStoragePoolGoldCoinCheckReward() {
        return storagePoolGoldCoinCheckReward;
    }
}
