package com.fyber.offerwall;

import org.json.JSONObject;

/**
 * The SDK config a config request fetched.
 */
public final class RequestContext {
    public final JSONObject config;

    public RequestContext(JSONObject config) {
        this.config = config;
    }
}
