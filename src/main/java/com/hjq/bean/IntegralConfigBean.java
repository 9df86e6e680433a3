package com.hjq.bean;

/**
 * The server's offer-wall setting: shown or not, which wall, and that wall's parameters.
 */
public class IntegralConfigBean {

    private int integralShow;
    private String integralType;
    private String tapjoyConfig;
    private String dtFairBidConfig;
    private String fendeDorConfig;

    public int getIntegralShow() {
        return integralShow;
    }

    public String getIntegralType() {
        return integralType;
    }

    public String getTapjoyConfig() {
        return tapjoyConfig;
    }

    public String getDtFairBidConfig() {
        return dtFairBidConfig;
    }

    public String getFendeDorConfig() {
        return fendeDorConfig;
    }
}
