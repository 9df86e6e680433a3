package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;

/**
 * A non-traditional network: it runs beside the waterfall and prices its own fills.
 */
public abstract class DemandAdapter extends NetworkAdapter {
    public abstract Double getCpm(Constants.AdType adType, String instanceId);

    public abstract Double getPricingValue(Constants.AdType adType, String instanceId);
}
