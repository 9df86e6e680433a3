/*
 * Wraps a YyyY55y_2 whose price is the result of YyyYy5, or 0 when no ad is held.
 */
package ads;

import com.fendedor.sdk.YyyY55y_2;

public class SdkAd extends AdWrapper<YyyY55y_2> {
    public SdkAd(YyyY55y_2 ad) {
        super(ad);
    }

    @Override
    public double getPrice() {
        return ad == null ? 0 : ad.YyyYy5();
    }


}
