/*
 * Callback contract through which a banner view reports load, failure with an AdError2, click,
 * close and expand.
 */
package callback;

import com.fendedor.sdk.api.rendering.BannerView;

import error.AdError2;

public interface BannerListener2 {
    void onBannerLoad(BannerView bannerView);
    void onBannerFail(BannerView bannerView, AdError2 adError2);
    void onBannerClick(BannerView bannerView);
    void onBannerClose(BannerView bannerView);
    void onBannerExpand(BannerView bannerView);
}
