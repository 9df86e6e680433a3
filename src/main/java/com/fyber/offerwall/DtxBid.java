package com.fyber.offerwall;

import java.util.Map;

import org.json.JSONObject;

/**
 * The exchange's winning bid: the response body, its headers and the price.
 */
public final class DtxBid {
    public final JSONObject body;
    public final Map<String, String> headers;
    public final double price;

    public DtxBid(JSONObject body, Map<String, String> headers, double price) {
        this.body = body;
        this.headers = headers;
        this.price = price;
    }

    public String getMarkup() {
        JSONObject ad = body.optJSONObject("ad");
        return ad != null ? ad.optString("markup", "") : "";
    }
}
