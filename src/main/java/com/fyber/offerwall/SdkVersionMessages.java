/*
 * Holds a fixed English error message for an unsupported Android SDK level, formatted once with
 * the device's level.
 */
package com.fyber.offerwall;

import android.os.Build;

import java.util.Locale;

public final class SdkVersionMessages {

    public static final String sdkVersionErrorMessage = String.format(
            Locale.ENGLISH, "SDK version %d is not supported, disabling FairBid Ads.",
            Build.VERSION.SDK_INT);
}
