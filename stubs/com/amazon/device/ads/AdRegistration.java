// Stand-in for Amazon APS's AdRegistration; not the real SDK. Keeps the app key and the settings;
// initialised once getInstance has been called with a key.
package com.amazon.device.ads;

import android.content.Context;
import android.text.TextUtils;

public class AdRegistration {

    private static AdRegistration instance;
    public static String appKey;
    public static boolean logging;
    public static boolean testing;
    public static boolean geoLocation;
    public static DTBAdNetworkInfo networkInfo;
    public static String[] mraidVersions;
    public static MRAIDPolicy mraidPolicy;

    public static synchronized AdRegistration getInstance(String key, Context context) {
        appKey = key;
        if (instance == null) instance = new AdRegistration();
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null && !TextUtils.isEmpty(appKey);
    }

    /**
     * These setters only record the value in a static field; unlike the APS SDK, no logging, test
     * mode or location use follows from them.
     */
    public static void enableLogging(boolean enable) {
        logging = enable;
    }

    public static void enableTesting(boolean enable) {
        testing = enable;
    }

    public static void useGeoLocation(boolean enable) {
        geoLocation = enable;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
        networkInfo = info;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        mraidVersions = versions;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }
}
