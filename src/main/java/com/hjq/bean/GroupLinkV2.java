/*
 * One country's entry in ConfigInfo's group-link list: country and URL.
 */
package com.hjq.bean;

public class GroupLinkV2 {

    private String country;
    private String url;

    public String getCountry() {
        return country;
    }

    public String getUrl() {
        return url;
    }
}
