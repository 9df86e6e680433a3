/*
 * One withdraw channel as the server sends it: name, code, icons and its Commoditys items.
 * ChannelsBean has the same fields but holds WithdrawItemBean wrappers instead.
 */
package com.hjq.http.bean;

import java.util.List;

public class Channels {

    private String name = "";
    private int code;
    private String iconUrl = "";
    private String smallIconUrl = "";
    private List<Commoditys> commoditys;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public List<Commoditys> getCommoditys() {
        return commoditys;
    }
}
