package app.ads.probe;

import com.monetization.ads.nativeads.view.pager.MultiBannerControlsContainer;
import com.yandex.mobile.ads.impl.r81;
import com.yandex.mobile.ads.impl.z61;

import callback.Callback;

import lambda.Lambda;

public final class AdAvailabilityCheck extends Lambda implements Callback {
    public final MultiBannerControlsContainer bannerContainer;

    @Override
	public final Object invoke() {
        z61 adResponse = r81.c().a(
		                   bannerContainer.getContext());
        return adResponse != null && !adResponse.P();
    }
	
    public AdAvailabilityCheck(final MultiBannerControlsContainer container) {
        super(0);
        this.bannerContainer = container;
    }

}
