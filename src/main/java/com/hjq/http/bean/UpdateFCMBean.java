/*
 * Holds one fcmId string, with a getter and no setter.
 */
package com.hjq.http.bean;

public class UpdateFCMBean {

    private String fcmId;

    public String getFcmId() {
        return fcmId;
    }
}
