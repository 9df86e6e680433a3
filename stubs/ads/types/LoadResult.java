// Stand-in for the jyOs SDK's native request result codes (renamed Prebid-style SDK); not the real SDK.
package ads.types;

public enum LoadResult {
    SUCCESS, INVALID_CONFIG_ID, NO_BIDS, TIMEOUT
}
