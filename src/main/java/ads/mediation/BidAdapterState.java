/*
 * Banner ad state that also keeps the bid request, so attach handling can resume its auto refresh;
 * equality still depends only on the layout.
 */
package ads.mediation;

import com.amazon.device.ads.DTBAdRequest;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class BidAdapterState extends BannerAdState {
    public final DTBAdRequest bidRequest;

    public BidAdapterState(AdInfo adInfo, IronSourceBannerLayout bannerLayout, DTBAdRequest bidRequest) {
        super(adInfo, bannerLayout);
        this.bidRequest = bidRequest;
    }
}
