package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads), only the members the com.fyber.offerwall fragment calls. */
public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
