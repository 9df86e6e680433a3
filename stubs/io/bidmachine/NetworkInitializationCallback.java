package io.bidmachine;

/** Stand-in for the BidMachine SDK (io.bidmachine:ads), only the members NotsyAdapter calls. */
public interface NetworkInitializationCallback {
    void onSuccess();

    void onFail(String message);
}
