/*
 * Immutable holder of one HTTP answer to an auction request: the status code, the parsed JSON body
 * and the response headers, all as the caller gives them.
 */
package com.fyber.offerwall;

import java.util.Map;

import org.json.JSONObject;

/**
 * The marketplace's answer to an auction request.
 */
public final class AuctionResponse {
    public final int statusCode;
    public final JSONObject body;
    public final Map<String, String> headers;

    public AuctionResponse(int statusCode, JSONObject body, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
    }
}
