package com.fyber.fairbid.ads.offerwall.user;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public enum MaritalStatus {
    SINGLE, RELATIONSHIP, MARRIED, DIVORCED, ENGAGED
}
