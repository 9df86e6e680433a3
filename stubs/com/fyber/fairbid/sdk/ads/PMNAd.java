package com.fyber.fairbid.sdk.ads;

import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkInfo;

import java.util.List;

import org.json.JSONObject;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class PMNAd {
    public final String markup;
    public final JSONObject pmnJson;
    public final double price;
    public final List<ProgrammaticNetworkInfo> networks;

    public PMNAd(String markup, JSONObject pmnJson, double price, List<ProgrammaticNetworkInfo> networks) {
        this.markup = markup;
        this.pmnJson = pmnJson;
        this.price = price;
        this.networks = networks;
    }

    public static PMNAd create(String markup, JSONObject pmnJson, double price, List<ProgrammaticNetworkInfo> networks) {
        return new PMNAd(markup, pmnJson, price, networks);
    }

    public String getMarkup() {
        return markup;
    }

    @Override
    public String toString() {
        return "PMNAd(price=" + price + ", networks=" + networks.size() + ")";
    }
}
