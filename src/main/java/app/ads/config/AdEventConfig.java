/*
 * Holds an immutable ad event setup, made of a callback, a label and an enabled flag. The nested
 * mutable Builder collects these values, and build() copies them once into the final fields.
 */
package app.ads.config;

import ad.cache.AdInfo2;
import app.ad.core.Placeholder;

/**
 * 广告事件配置
 */
public class AdEventConfig extends Placeholder {
    public final Callback listener;
    public final String label;
    public final boolean enabled;

    /**
     * Reads the builder's values at construction, so later changes to the same Builder do not
     * reach an instance already built.
     */
    public AdEventConfig(Builder builder) {
        this.listener = builder.listener;
        this.label = builder.label;
        this.enabled = builder.enabled;
    }

    public static class Builder {
        public Callback listener;
        public String label;
        public boolean enabled;

        /**
         * Setters return the same Builder so calls can be chained up to build().
         */
        public Builder setListener(Callback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public AdEventConfig build() {
            return new AdEventConfig(this);
        }
    }

    /** 广告事件回调 */
    public interface Callback {
        /**
         * Each callback method names the ad by plain strings; onError carries its code as a
         * double, not an int.
         */
        void onStart(String adId, String adType, String unitId);
        void onProgress(String adId, String adType, double progress, String message);
        void onFinish(String adId, String adType, String unitId);
        void onError(String adId, String adType, String unitId, double code, String message, String info);
        void onCancel(String adId);
        void onReward(String rewardInfo);
        void trackRevenuePaid(String placement, String unitId, String adType, String currency, AdInfo2 info);
    }
}
