/*
 * Holds the advertising info and app set id that an auction request carries. Both are set once at
 * construction and handed back by the getters.
 */
package com.fyber.offerwall;

/**
 * The device ids an auction request carries.
 */
public final class AuctionIdUtils {
    public final AdvertisingInfo advertisingInfo;
    public final AppSetIdInfo appSetIdInfo;

    public AuctionIdUtils(AdvertisingInfo advertisingInfo, AppSetIdInfo appSetIdInfo) {
        this.advertisingInfo = advertisingInfo;
        this.appSetIdInfo = appSetIdInfo;
    }

    /**
     * Both getters ignore the timeout and return the stored object at once, which may be null.
     */
    public AdvertisingInfo getAdvertisingInfo(long timeoutMillis) {
        return advertisingInfo;
    }

    public AppSetIdInfo getAppSetId(long timeoutMillis) {
        return appSetIdInfo;
    }

    public static final class AppSetIdInfo {
        public final String appSetId;
        public final int appSetIdScope;

        public AppSetIdInfo(String appSetId, int appSetIdScope) {
            this.appSetId = appSetId;
            this.appSetIdScope = appSetIdScope;
        }
    }
}
