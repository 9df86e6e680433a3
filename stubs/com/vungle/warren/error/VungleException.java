package com.vungle.warren.error;

/** Stand-in for the Vungle SDK 6.x (publisher-sdk-android), only the members the com.fyber.offerwall fragment calls. */
public class VungleException extends Exception {
    public final int exceptionCode;

    public VungleException(int exceptionCode) {
        super("Vungle error " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
