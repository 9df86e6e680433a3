// Stand-in for the jyOs SDK's ad format enum (renamed Prebid-style SDK); not the real SDK.
package ads.types;

public enum AdType {
    VIDEO
}
