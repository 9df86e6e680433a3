/*
 * Countries as the server lists them, each with code, name, currency, flag image and channel
 * links. Strings start empty, while countriesMessage and channelLinks have no default and stay
 * null when not supplied.
 */
package com.hjq.http.bean;

import java.util.List;

public class CountryListBean {

    private List<CountriesMessage> countriesMessage;

    public List<CountriesMessage> getCountriesMessage() {
        return countriesMessage;
    }

    /**
     * One country entry; its getters return the stored values without copying.
     */
    public static class CountriesMessage {

        private String countryCode = "";
        private String countryName = "";
        private String currencyCode = "";
        private String nationalFlagUrl = "";
        private List<String> channelLinks;

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getNationalFlagUrl() {
            return nationalFlagUrl;
        }

        public List<String> getChannelLinks() {
            return channelLinks;
        }
    }
}
