/*
 * Returns, as a no-argument function object, whether r81.c().a() yields a non-null z61 for the
 * container's context whose P() is false.
 */
package app.ads.probe;

import com.monetization.ads.nativeads.view.pager.MultiBannerControlsContainer;
import com.yandex.mobile.ads.impl.r81;
import com.yandex.mobile.ads.impl.z61;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AdAvailabilityCheck extends Lambda implements Function0 {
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
