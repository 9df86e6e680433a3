/*
 * Immutable ad description made through a fluent builder whose setters each assign one field and
 * return the builder for chaining. build passes the builder's fields by position to a
 * sixteen-argument constructor, which keeps a subset as final fields and gives every instance a
 * fresh unique id.
 */
package ad.cache;

import android.text.TextUtils;

import java.util.UUID;

import app.ad.sdk.HashUtils;

public class AdInfo2 {
    /**
     * Unset strings stay null and priority stays 0; the deprecated fields have no setters and are
     * assigned directly.
     */
    public static class AdInfoBuilder {
        @Deprecated
        public String legacyId;
        @Deprecated
        public String legacyIdB;
        @Deprecated
        public String legacyIdC;
        @Deprecated
        public String legacyIdD;
        @Deprecated
        public String legacyIdE;
        @Deprecated
        public String legacyIdF;
        @Deprecated
        public String legacyIdG;
        public String slotId;
        public String adUnitId;
        public String format;
        public String creativeId;
        public String adType;
        public String sourceUrl;
        public String networkName;
        public String extras;
        public int priority;

        public AdInfoBuilder setAdType(String adType2) {
            this.adType = adType2;
            return this;
        }

        public AdInfoBuilder setPlacementId(String slotId2) {
            this.slotId = slotId2;
            return this;
        }

        /**
         * Arguments follow the constructor's parameter order, not the field order above, so adding
         * or moving a field means editing both lists together.
         */
        public AdInfo2 build() {
            return new AdInfo2(this.legacyId, this.slotId, this.adUnitId, this.legacyIdB, this.legacyIdC, this.adType, this.legacyIdE, this.networkName, this.legacyIdD, this.creativeId, this.sourceUrl, this.legacyIdF, this.legacyIdG, this.format, this.priority, this.extras);
        }

        public AdInfoBuilder setSourceUrl(String sourceUrl2) {
            this.sourceUrl = sourceUrl2;
            return this;
        }

        public AdInfoBuilder setAdUnitId(String adUnitId2) {
            this.adUnitId = adUnitId2;
            return this;
        }

        public AdInfoBuilder setExtras(String extras2) {
            this.extras = extras2;
            return this;
        }

        public AdInfoBuilder setNetworkName(String networkName2) {
            this.networkName = networkName2;
            return this;
        }

        public AdInfoBuilder setFormat(String format2) {
            this.format = format2;
            return this;
        }

        public AdInfoBuilder setPriority(int priority2) {
            this.priority = priority2;
            return this;
        }

        public AdInfoBuilder setCreativeId(String creativeId2) {
            this.creativeId = creativeId2;
            return this;
        }
    }

    public AdInfo2(String legacyId2, String slotId2, String adUnitId2, String legacyIdB2, String legacyIdC2, String adType2, String legacyIdE2, String networkName2, String legacyIdD2, String creativeId2, String sourceUrl2, String legacyIdF2, String legacyIdG2, String format2, int priority2, String extras2) {
        this.slotId = slotId2;
        this.adUnitId = adUnitId2;
        this.networkName = networkName2;
        this.creativeId = creativeId2;
        this.sourceUrl = sourceUrl2;
        this.adType = adType2;
        this.format = format2;
        this.priority = priority2;
        this.extras = extras2;
        // Passes a random UUID string through HashUtils.digestString, so two objects built from
        // the same builder still get different ids; recordEvent reports this id.
        this.uniqueId = HashUtils.digestString(UUID.randomUUID().toString());
        this.legacyId = legacyId2;
        TextUtils.isEmpty(legacyIdF2);
    }

    public final String slotId;
    public final String adUnitId;
    public final String creativeId;
    public final String format;
    public final int priority;
    public final String networkName;
    public final String adType;
    public final String sourceUrl;
    public final String extras;
    /**
     * Set once at construction and never taken from the builder.
     */
    public final String uniqueId;
    @Deprecated
    public final String legacyId;
}
