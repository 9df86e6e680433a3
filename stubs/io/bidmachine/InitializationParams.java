package io.bidmachine;

/** Stand-in for the BidMachine SDK (io.bidmachine:ads), only the members NotsyAdapter calls. */
public class InitializationParams {
}
