/*
 * Holds the settings of one ad load: the ad unit id under the name placement, plus a width and a
 * height. getSlotId and getPlacement return the same value, and setUnitId and setPlatform both
 * store through setPlacement.
 */
package app.ad.core;

/** One ad load request: the ad unit (placement) and, for banners, the size. */
public class AdRequest3 {
    public final String placement;
    public final int width;
    public final int height;
    /**
     * The builder has no setter for muted, so it stays false unless the builder's field is
     * assigned directly before build.
     */
    public final boolean muted;

    public AdRequest3(Builder builder) {
        this.placement = builder.placement;
        this.width = builder.width;
        this.height = builder.height;
        this.muted = builder.muted;
    }

    public String getPlacement() {
        return placement;
    }

    public String getSlotId() {
        return placement;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isMuted() {
        return muted;
    }

    public static class Builder {
        public String placement;
        /**
         * Width and height stay 0 when not set.
         */
        public int width;
        public int height;
        public boolean muted;

        public Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public Builder setUnitId(String unitId) {
            return setPlacement(unitId);
        }

        public Builder setPlatform(String unitId) {
            return setPlacement(unitId);
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AdRequest3 build() {
            return new AdRequest3(this);
        }
    }
}
