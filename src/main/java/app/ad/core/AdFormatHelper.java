/*
 * Pairs an ad format with an ad unit id taken from a config entry's url, and names the format in
 * lower case.
 */
package app.ad.core;

import java.util.Locale;

import app.config.serial.TrackerConfig;

/** The ad format of one ad unit entry. */
public final class AdFormatHelper {
    public enum AdFormat { BANNER, NATIVE, REWARDED, REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, SPLASH }

    public final AdFormat format;
    public final String adUnitId;

    public AdFormatHelper(AdFormat format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    public static AdFormatHelper create(TrackerConfig.Entry entry, AdFormat format) {
        return new AdFormatHelper(format, entry != null ? entry.url : null);
    }

    public String getTypeName() {
        // Locale.ROOT keeps the lower-casing the same on every device locale, e.g. REWARDED_VIDEO
        // gives rewarded_video.
        return format.name().toLowerCase(Locale.ROOT);
    }
}
