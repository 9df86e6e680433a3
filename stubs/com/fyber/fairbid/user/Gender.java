package com.fyber.fairbid.user;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public enum Gender {
    MALE("m"), FEMALE("f"), UNKNOWN("u");

    public final String code;

    Gender(String code) {
        this.code = code;
    }
}
