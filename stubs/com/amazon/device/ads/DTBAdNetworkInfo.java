// Stand-in for Amazon APS's DTBAdNetworkInfo; not the real SDK.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {

    public final DTBAdNetwork network;

    public DTBAdNetworkInfo(DTBAdNetwork network) {
        this.network = network;
    }
}
