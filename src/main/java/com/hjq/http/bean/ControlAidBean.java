package com.hjq.http.bean;

/**
 * One ad placement the server hands out: the placement name and the ad unit id to use for it.
 */
public class ControlAidBean {

    private String name;
    private String aid;

    public String getName() {
        return name;
    }

    public String getAid() {
        return aid;
    }
}
