/*
 * Holds the Vungle adapter's static facts, namely the supported ad types, required permissions,
 * activity class and SDK version string. It also maps a VungleException's numeric code to the
 * mediation RequestFailure category.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Utils;
import com.vungle.warren.error.VungleException;

import java.util.EnumSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VungleErrorMapper {
    public static final EnumSet<Constants.AdType> supportedAdTypes = EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER);
    public static final List<String> requiredPermissions = CollectionsKt.listOf(new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET"});
    public static final List<String> activityClasses = CollectionsKt.listOf("com.vungle.warren.ui.VungleActivity");
    /**
     * Reads VERSION_NAME from the Vungle BuildConfig class through Utils, passing "0" as the last
     * argument.
     */
    public static final String sdkVersion = Utils.getValueWithoutInlining("com.vungle.warren.BuildConfig", "VERSION_NAME", "0");

    public static final RequestFailure toRequestFailure(VungleException vungleException) {
        Intrinsics.checkNotNullParameter(vungleException, "<this>");
        // Each code maps to exactly one category. Codes 1 and 12 and any code not listed fall to
        // NO_FILL, so a new or unknown Vungle code is reported as no fill; for example code 9
        // yields ADAPTER_NOT_STARTED and code 33 yields NETWORK_ERROR.
        switch (vungleException.getExceptionCode()) {
            case 1:
            case 12:
                return RequestFailure.NO_FILL;
            case 2:
                return RequestFailure.UNKNOWN;
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 10:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 25:
            case 26:
            case 27:
            case 29:
            case 30:
            case 31:
            case 32:
                return RequestFailure.INTERNAL;
            case 6:
            case 13:
            case 28:
            case 34:
                return RequestFailure.CONFIGURATION_ERROR;
            case 9:
                return RequestFailure.ADAPTER_NOT_STARTED;
            case 11:
            case 14:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 33:
                return RequestFailure.NETWORK_ERROR;
            default:
                return RequestFailure.NO_FILL;
        }
    }
}
