package com.fyber.fairbid.mediation.abstr;

import android.util.Pair;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.offerwall.FetchHandle;

import java.util.EnumSet;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public abstract class NetworkAdapter {
    public final SettableFuture<Boolean> adapterStarted = SettableFuture.create();

    public NetworkAdapter() {
        adapterStarted.set(Boolean.TRUE);
    }

    public abstract String getMarketingName();

    /** Starts a fetch; its result completes the handle's resultFuture. */
    public abstract FetchHandle fetch(FetchOptions fetchOptions);

    public boolean isReady(Constants.AdType adType, String instanceId) {
        return false;
    }

    public SettableFuture<Boolean> getAdapterStarted() {
        return adapterStarted;
    }

    public SettableFuture<Boolean> getTimeoutConstrainedAdapterStartedFuture() {
        return adapterStarted;
    }

    public EnumSet<Constants.AdType> getAllAdTypeCapabilities() {
        return EnumSet.of(Constants.AdType.BANNER, Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED);
    }

    public boolean isFetchSupported(FetchOptions fetchOptions) {
        return getAllAdTypeCapabilities().contains(fetchOptions.getAdType());
    }

    public String getInstanceNameResource() {
        return getMarketingName();
    }

    public Pair<String, Boolean> getTestModeInfo() {
        return null;
    }

    public String provideTestModePmnInstanceId(Constants.AdType adType, String instanceId) {
        return null;
    }
}
