package com.ixdazo.app.coin.manager.bean;

/** The local ad cap: the advertising id, how many ads it was shown, and on which day. */
public class AdLimitBean {
    private String gaidStr = "";
    private int adLimitNum;
    private String timeStr = "";

    public String getGaidStr() {
        return gaidStr;
    }

    public void setGaidStr(String gaidStr) {
        this.gaidStr = gaidStr;
    }

    public int getAdLimitNum() {
        return adLimitNum;
    }

    public void setAdLimitNum(int adLimitNum) {
        this.adLimitNum = adLimitNum;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
