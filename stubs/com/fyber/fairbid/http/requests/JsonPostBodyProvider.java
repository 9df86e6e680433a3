package com.fyber.fairbid.http.requests;

import com.fyber.fairbid.http.connection.HttpClient;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class JsonPostBodyProvider implements HttpClient.PostBodyProvider {
    public final JSONObject json;

    public JsonPostBodyProvider(JSONObject json) {
        this.json = json;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public byte[] getBody() {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
