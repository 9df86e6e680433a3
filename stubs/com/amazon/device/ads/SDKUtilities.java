// Stand-in for Amazon APS's SDKUtilities; not the real SDK. Bid info and price point of a response,
// written from its slots.
package com.amazon.device.ads;

public class SDKUtilities {

    public static String getBidInfo(DTBAdResponse response) {
        StringBuilder info = new StringBuilder();
        for (DTBAdSize size : response.getDTBAds()) {
            if (info.length() > 0) info.append(',');
            info.append(size.getSlotUUID());
        }
        return info.toString();
    }

    public static String getPricePoint(DTBAdResponse response) {
        DTBAdSize size = response.getDTBAds().get(0);
        return size.getWidth() + "x" + size.getHeight();
    }
}
