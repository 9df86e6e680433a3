// Stand-in for the jyOs SDK's priced ad base class (renamed Prebid-style SDK); not the real SDK.
// YyyYy5() is the ad's price (eCPM).
package com.fendedor.sdk;

public class YyyY55y_2 {

    private final double price;

    public YyyY55y_2(double price) {
        this.price = price;
    }

    public double YyyYy5() {
        return price;
    }
}
