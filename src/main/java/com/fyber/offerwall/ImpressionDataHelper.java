package com.fyber.offerwall;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.sdk.session.UserSessionTracker;

/**
 * The impression data of a show, from the network that showed; a show whose price is not yet
 * known (priceKnown false) reports no payout.
 */
public final class ImpressionDataHelper {
    public static ImpressionData getImpressionDataSafely(AdShowLifecycleEvents.AdShowLifecycleEvent event, UserSessionTracker sessionTracker,
                                                         boolean priceKnown) {
        ShownNetworkInfo info = event.shownNetworkInfo;
        NetworkModel model = info != null ? info.getNetworkModel() : null;
        return new ImpressionData(model != null ? model.getName() : "[unknown]", priceKnown && info != null ? info.price / 1000 : 0);
    }
}
