/*
 * Collects the details of the ad a reward is claimed for and turns them into JSON with getJson.
 * Some fields, such as the ad unit id and the video timestamps and duration, have setters only, so
 * they leave this object only through that JSON.
 */
package com.hjq.bean;

import com.google.gson.Gson;

/**
 * The ad a reward is claimed for, sent with the award / freeze-pool requests.
 */
public class RewardBean {

    private String adType;
    private String adSource;
    private String adUnitId;
    private String ecpm;
    private String tid;
    private long ts;
    private String vsTs;
    private String vfTs;
    private String vDur;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setVsTs(String vsTs) {
        this.vsTs = vsTs;
    }

    public void setVfTs(String vfTs) {
        this.vfTs = vfTs;
    }

    public void setvDur(String vDur) {
        this.vDur = vDur;
    }

    /**
     * A new default Gson writes each field under its own name, for example vDur; null strings are
     * left out and ts always appears, as 0 when never set.
     */
    public String getJson() {
        return new Gson().toJson(this);
    }
}
