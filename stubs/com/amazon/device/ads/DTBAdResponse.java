// Stand-in for Amazon APS's DTBAdResponse; not the real SDK. The bid for the slots of one request.
package com.amazon.device.ads;

import java.util.List;

public class DTBAdResponse {

    private final List<DTBAdSize> ads;

    public DTBAdResponse(List<DTBAdSize> ads) {
        this.ads = ads;
    }

    public List<DTBAdSize> getDTBAds() {
        return ads;
    }

    @Override
    public String toString() {
        return ads.isEmpty() ? "" : ads.get(0).getSlotUUID();
    }
}
