/*
 * Reports the placement for a loaded MAX ad. For ads whose network name starts with "amazon" in
 * any letter case, it returns the configured Amazon slot; for other ads it returns MAX's own
 * network placement.
 */
package ads.max;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;

public class AmazonPlacementResolver<A extends AdWrapper> extends MaxSignalBuilder<A> {

    public final String amazonPlacement;

    public AmazonPlacementResolver(String unitId, String src, String srcLoc, String ap) {
        super(unitId, src, srcLoc);
        this.amazonPlacement = ap;
    }

    @Override
    public String getNetworkPlacement2(A wrapper) {
        MaxAd ad = wrapper.getAd();
        // A wrapper with no ad yields an empty placement.
        if (ad == null) {
            return "";
        }
        String networkName = ad.getNetworkName();
        return !TextUtils.isEmpty(networkName) && networkName
                .toLowerCase()
                .startsWith("amazon") ? amazonPlacement : ad.getNetworkPlacement();
    }


}
