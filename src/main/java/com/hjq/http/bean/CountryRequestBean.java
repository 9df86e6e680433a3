/*
 * Carries one country code and turns it into JSON with getJson, e.g. {"countryCode":"ID"}; left
 * unset, it gives an empty code.
 */
package com.hjq.http.bean;

import com.google.gson.Gson;

public class CountryRequestBean {

    private String countryCode = "";

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getJson() {
        return new Gson().toJson(this);
    }
}
