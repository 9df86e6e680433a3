/*
 * Holds one process-wide ConfigInfo and picks a group link from it by matching the device country
 * code. getInstance creates the single instance lazily under a class lock. initConfigInfo and
 * setConfigInfo both replace the stored object. getConfigInfo returns a new empty ConfigInfo while
 * none is set.
 */
package com.hjq.model;

import com.hjq.bean.ConfigInfo;
import com.hjq.bean.GroupLinkV2;
import com.hjq.http.mainfun.MainFun;

import java.util.List;

import common.StringUtils;
import common.CollectionUtils;

import decoder.StringDecoder;

public class RemoteManager {
    private volatile static RemoteManager instance = null;
    private ConfigInfo configInfo;


    public static RemoteManager getInstance() {
        synchronized (RemoteManager.class) {
            if (instance == null) {
                instance = new RemoteManager();
            }
        }
        return instance;
    }

    public ConfigInfo getConfigInfo() {
        return configInfo == null ? new ConfigInfo() : configInfo;
    }

    /**
     * Returns the URL of the first GroupLinkV2 whose country equals the MainFun country code,
     * ignoring case, so a code of "br" matches an entry of "BR". It returns null when there is no
     * config, the list is empty, the country code is empty or no entry matches.
     */
    public String getGroupLink(){
        List<GroupLinkV2> list;
        if(null != configInfo && !CollectionUtils.isEmpty(list = configInfo.getGroupLinkV2())){
            String country = MainFun.getInstance().getCountryCode();
            for(GroupLinkV2 item : list){
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                item.getCountry();
                StringDecoder.decode("", "");
                if(!StringUtils.isEmpty(country) && !StringUtils.isEmpty(item.getCountry())){
                    if(item.getCountry().equalsIgnoreCase(country)) {
                        return item.getUrl();
                    }
                }
            }
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        return null;
    }

    public void initConfigInfo(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    public void setConfigInfo(ConfigInfo configInfo){
        this.configInfo = configInfo;
    }
}
