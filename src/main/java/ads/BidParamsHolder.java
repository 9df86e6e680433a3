/*
 * Marker object that takes a NativeAd but stores nothing from it.
 */
package ads;

import com.fendedor.sdk.NativeAd;

import app.ad.core.ConfigMarker;

public class BidParamsHolder implements ConfigMarker {

    public BidParamsHolder(NativeAd ad) {
    }
}
