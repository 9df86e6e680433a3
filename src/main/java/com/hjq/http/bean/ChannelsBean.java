/*
 * Settable counterpart of Channels: the same name, code and icon fields, but its items are
 * WithdrawItemBean wrappers, which add a channel name and a selection flag. String fields start
 * empty; the item list has no default and stays null until set.
 */
package com.hjq.http.bean;

import com.hjq.bean.WithdrawItemBean;

import java.util.List;

public class ChannelsBean {

    private String name = "";
    private int code;
    private String iconUrl = "";
    private String smallIconUrl = "";
    private List<WithdrawItemBean> commoditys;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public void setSmallIconUrl(String smallIconUrl) {
        this.smallIconUrl = smallIconUrl;
    }

    public List<WithdrawItemBean> getCommoditys() {
        return commoditys;
    }

    /**
     * Stores the list as passed, without copying, so the caller's later changes show here.
     */
    public void setCommoditys(List<WithdrawItemBean> commoditys) {
        this.commoditys = commoditys;
    }
}
