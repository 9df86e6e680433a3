package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads), only the members the com.fyber.offerwall fragment calls. */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
