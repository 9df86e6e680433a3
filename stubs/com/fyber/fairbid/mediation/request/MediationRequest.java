package com.fyber.fairbid.mediation.request;

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.internal.Constants;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class MediationRequest {
    public final Constants.AdType adType;
    public final int placementId;
    public final String requestId = UUID.randomUUID().toString();
    public final long timeStartedAt = System.currentTimeMillis();
    public final SettableFuture<Boolean> impressionStoreUpdated = SettableFuture.create();
    public boolean testSuiteRequest;
    public boolean autoRequest;
    public boolean refresh;
    public boolean fastFirstRequest;
    public boolean cancelled;
    public int adUnitId;
    public ExecutorService executorService;
    public InternalBannerOptions internalBannerOptions;

    public MediationRequest(Constants.AdType adType, int placementId) {
        this.adType = adType;
        this.placementId = placementId;
    }

    public Constants.AdType getAdType() {
        return adType;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getTimeStartedAt() {
        return timeStartedAt;
    }

    public boolean isTestSuiteRequest() {
        return testSuiteRequest;
    }

    public void setTestSuiteRequest() {
        testSuiteRequest = true;
    }

    public boolean isAutoRequest() {
        return autoRequest;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isFastFirstRequest() {
        return fastFirstRequest;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setAdUnitId(int adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public InternalBannerOptions getInternalBannerOptions() {
        return internalBannerOptions;
    }

    public void setInternalBannerOptions(InternalBannerOptions internalBannerOptions) {
        this.internalBannerOptions = internalBannerOptions;
    }

    public void addImpressionStoreUpdatedListener(SettableFuture.Listener<Boolean> listener, Executor executor) {
        impressionStoreUpdated.addListener(listener, executor);
    }
}
