package com.amazon.device.ads;

/** Stand-in for Amazon Publisher Services (aps-sdk), only the members the com.fyber.offerwall fragment calls. */
public class DTBAdInterstitial {
}
