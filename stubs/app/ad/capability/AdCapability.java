// Stand-in for the jyOs SDK's ad capability enum (renamed Prebid-style SDK); not the real SDK.
package app.ad.capability;

public enum AdCapability {
    DISPLAY
}
