package io.bidmachine.unified;

/** Stand-in for the BidMachine SDK (io.bidmachine:ads), only the members NotsyAdapter calls. */
public abstract class UnifiedFullscreenAd {
}
