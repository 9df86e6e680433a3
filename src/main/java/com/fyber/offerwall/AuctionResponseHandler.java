package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.http.connection.HttpClient;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completes an auction's response future from the HTTP answer: 204 is an empty answer, another
 * 2xx must carry a JSON body, any other status is an error. A failure carries its reason as cause.
 */
public final class AuctionResponseHandler implements HttpClient.ResponseHandler {
    public final SettableFuture<AuctionResponse> responseFuture;
    public volatile String url;
    public volatile int statusCode;

    public AuctionResponseHandler(SettableFuture<AuctionResponse> responseFuture) {
        this.responseFuture = responseFuture;
    }

    @Override
    public void onResponse(String url, int statusCode, Map<String, String> headers, String body) {
        this.url = url;
        this.statusCode = statusCode;
        if (statusCode == 204) {
            responseFuture.set(new AuctionResponse(statusCode, new JSONObject(), headers));
        } else if (statusCode >= 200 && statusCode < 300) {
            try {
                responseFuture.set(new AuctionResponse(statusCode, body.isEmpty() ? new JSONObject() : new JSONObject(body), headers));
            } catch (JSONException e) {
                responseFuture.setException(new Exception(e.getMessage(), new AuctionBodyParseException(statusCode, e)));
            }
        } else {
            responseFuture.setException(new Exception("HTTP " + statusCode, new AuctionResponseException(statusCode, body)));
        }
    }

    @Override
    public void onFailure(String url, Exception error) {
        this.url = url;
        responseFuture.setException(error);
    }
}
