/*
 * Holds the app's startup keys from a bundled config: an attribution key, a Firebase config string
 * and the ad unit settings. The class has only getters and no setters, so its fields can take
 * values other than their initial ones only through reflection, as a JSON mapper does.
 */
package com.ixdazo.app.coin.manager.bean;

/**
 * The app's own config, read by CoinManager.initData from the asset that AdLimitHelper.readAssetConfig opens.
 */
public class DataBean {
    private String adjustKey = "";
    private String firebaseConfig = "";
    /**
     * Starts as an empty AdsConfig, so getAdsConfig has an object to return when nothing replaces
     * it.
     */
    private AdsConfig adsConfig = new AdsConfig();

    public String getAdjustKey() {
        return adjustKey;
    }

    public String getFirebaseConfig() {
        return firebaseConfig;
    }

    public AdsConfig getAdsConfig() {
        return adsConfig;
    }

    /**
     * The ad units and ad SDK ids.
     */
    public static class AdsConfig {
        /**
         * Every id starts as an empty string rather than null, so an id that is never set reads as
         * empty.
         */
        private String rewardSid = "";
        private String interstitialSid = "";
        private String bannerSid = "";
        private String nativeSid = "";
        private String splashSid = "";
        private String amazonAppID = "";
        private String funAdId = "";

        public String getRewardSid() {
            return rewardSid;
        }

        public String getInterstitialSid() {
            return interstitialSid;
        }

        public String getBannerSid() {
            return bannerSid;
        }

        public String getNativeSid() {
            return nativeSid;
        }

        public String getSplashSid() {
            return splashSid;
        }

        public String getAmazonAppID() {
            return amazonAppID;
        }

        public String getFunAdId() {
            return funAdId;
        }
    }
}
