// Part of the stand-in for the in-house "jyOs" ad SDK (a renamed Prebid-style SDK); not the real SDK.
// What the stand-in's auction fills: the sub-platform (network) name, and the price of a native ad,
// which has no floor in its request. A test sets them; the default is "jyOs" at 0.
package adsdk;

import android.os.Handler;
import android.os.Looper;

public final class JyOsDemand {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static String subPlatform = "jyOs";
    public static double nativePrice;

    private JyOsDemand() {
    }

    public static void setFill(String network, double nativeEcpm) {
        subPlatform = network;
        nativePrice = nativeEcpm;
    }
}
