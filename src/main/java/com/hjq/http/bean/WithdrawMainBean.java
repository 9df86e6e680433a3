/*
 * Withdraw data from the server: the country code its config applies to, and the Channels list,
 * which stays null when not supplied.
 */
package com.hjq.http.bean;

import java.util.List;

public class WithdrawMainBean {

    private String configCountryCode = "";
    private List<Channels> channels;

    public String getConfigCountryCode() {
        return configCountryCode;
    }

    public void setConfigCountryCode(String configCountryCode) {
        this.configCountryCode = configCountryCode;
    }

    public List<Channels> getChannels() {
        return channels;
    }
}
