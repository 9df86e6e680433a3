package com.fyber.fairbid.sdk.mediation.adapter.marketplace;

import android.os.Build;

import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.offerwall.FetchHandle;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class MarketplaceAdapter extends NetworkAdapter {
    public final MarketplaceBridge marketplaceBridge;

    public MarketplaceAdapter(MarketplaceBridge marketplaceBridge) {
        this.marketplaceBridge = marketplaceBridge;
    }

    @Override
    public String getMarketingName() {
        return "Fyber Marketplace";
    }

    /** The marketplace is reached through the auction, never through a waterfall fetch. */
    @Override
    public FetchHandle fetch(FetchOptions fetchOptions) {
        throw new UnsupportedOperationException("The marketplace is not a waterfall network");
    }

    public static class MarketplaceBridge {
        public final String bundleId;
        public final String appVersion;

        public MarketplaceBridge(String bundleId, String appVersion) {
            this.bundleId = bundleId;
            this.appVersion = appVersion;
        }

        public AuctionParameters getAuctionParameters(String placementId) {
            return new AuctionParameters(bundleId, appVersion);
        }

        public String getUserAgent() {
            return "FairBid/3.43.0 (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
    }

    /** What the device and app tell the marketplace auction. */
    public static class AuctionParameters {
        public final String bundleId;
        public final String appVersion;
        public final boolean doNotTrack = false;
        public final List<Integer> supportedApis = Arrays.asList(3, 5, 7);
        public final List<Integer> supportedProtocols = Arrays.asList(2, 3, 5, 6);
        public final List<String> supportedMimes = Arrays.asList("video/mp4", "text/html");
        public final int height = 0;
        public final int width = 0;
        public final String language = Locale.getDefault().getLanguage();
        public final String deviceModel = Build.MODEL;
        public final List<String> inputLanguages = null;
        public final String mobileCountryCode = null;
        public final String mobileNetworkCode = null;
        public final String network = "wifi";
        public final String latitudeLongitude = null;
        public final String verticalAccuracy = null;
        public final String horizontalAccuracy = null;
        public final String timeAccuracy = null;
        public final String carrier = null;
        public final int supportedTypesBitwise = 7;

        public AuctionParameters(String bundleId, String appVersion) {
            this.bundleId = bundleId;
            this.appVersion = appVersion;
        }

        public JSONObject getMarketplaceEntry() {
            return new JSONObject();
        }
    }
}
