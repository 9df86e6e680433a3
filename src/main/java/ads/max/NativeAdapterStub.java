/*
 * A ConfigMarker built from a native ad wrapper; it keeps no state.
 */
package ads.max;

import app.ad.core.ConfigMarker;

public class NativeAdapterStub implements ConfigMarker {

    public NativeAdapterStub(NativeAdWrapper nativeAdWrapper) {

    }
}
