package io.bidmachine;

/** Stand-in for the BidMachine SDK (io.bidmachine:ads), only the members NotsyAdapter calls. */
public enum AdsType {
    Banner, Interstitial, Rewarded
}
