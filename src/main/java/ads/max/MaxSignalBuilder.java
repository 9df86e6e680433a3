/*
 * Builds the MAX-specific extra pairs attached to logged events: sub-network name, network
 * placement, revenue and a numeric revenue precision code.
 */
package ads.max;

import android.util.Pair;

import com.applovin.mediation.MaxAd;

import java.util.ArrayList;
import java.util.List;

import app.ad.sdk.EventLogger;

public class MaxSignalBuilder<A extends AdWrapper> extends EventLogger {
    public MaxSignalBuilder(String url, String text, String kind) {
        super(url, text, kind);
    }

    /**
     * Any failure, such as a wrapper without an ad, yields an empty placement instead of aborting
     * the pair list.
     */
    public String getNetworkPlacement2(A adWrapper) {
        try {
            return adWrapper.getAd().getNetworkPlacement();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public List getExtraPairs(Object adWrapper, String key) {
        AdWrapper wrapper = (AdWrapper) adWrapper;
        // A null wrapper yields null rather than an empty list. Past this point the wrapper must
        // hold an ad.
        if (wrapper == null) {
            return null;
        }
        MaxAd ad = wrapper.getAd();
        List params = new ArrayList();
        params.add(Pair.create("subPlat", ad.getNetworkName()));
        params.add(Pair.create("subAid", getNetworkPlacement2((A) wrapper)));
        params.add(Pair.create("rvn", ad.getRevenue()));
        // Maps MAX revenue precision to the numeric code sent as "pcs"
        int precisionCode;
        // Uses the same codes as MaxAdapterBase.revenuePrecisionCode, so exact gives 3, and
        // undefined or unknown strings fall to 0.
        switch (ad.getRevenuePrecision()) {
            case "publisher_defined":
                precisionCode = 2;
                break;
            case "exact":
                precisionCode = 3;
                break;
            case "estimated":
                precisionCode = 1;
                break;
            default:
                precisionCode = 0;
                break;
        }
        params.add(Pair.create("pcs", precisionCode));
        return params;
    }
}
