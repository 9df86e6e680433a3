package io.bidmachine;

import io.bidmachine.utils.BMError;

import java.util.Map;

/** Stand-in for the BidMachine SDK (io.bidmachine:ads), only the members NotsyAdapter calls. */
public interface HeaderBiddingCollectParamsCallback {
    void onCollectFinished(Map<String, String> params);

    void onCollectFail(BMError error);
}
