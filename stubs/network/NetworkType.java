package network;

/** Stand-in for FairBid's network type enum (renamed), only the constants the first commit names. */
public enum NetworkType {
    three_g, wifi
}
