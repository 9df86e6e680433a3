/*
 * Holds one placement request's outcome in final fields and answers the PlacementRequestResult
 * queries from them. Fill, winner instance, ad type and placement id are worked out on each call,
 * from the winner's fetch result, its network model and the placement. The cooldown check combines
 * the fill state, the request end time and the ad unit's fill_cooldown_time setting.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

/**
 * A placement request's outcome.
 */
public final class PlacementRequestResultImpl implements PlacementRequestResult {
    public final Placement placement;
    public final AdUnitConfig adUnit;
    public final MediationRequest mediationRequest;
    public final long requestStartTime;
    public final long requestEndTime;
    public final WaterfallAuditResult waterfallAuditResult;
    public final AbstractRangeSpec auctionResponse;
    public final ExchangeFallback exchangeFallback;
    /**
     * Null when no network won; getWinnerInstance and isFill check for this.
     */
    public final NetworkResult winner;
    public final ResultSource resultSource;
    /**
     * Declared as ResultSource, but the constructors only ever set it from an exchange fallback
     * source or null.
     */
    public final ResultSource fallbackResultSource;

    public PlacementRequestResultImpl(Placement placement, AdUnitConfig adUnit, MediationRequest mediationRequest, long requestStartTime,
                                      long requestEndTime, WaterfallAuditResult waterfallAuditResult, AbstractRangeSpec auctionResponse,
                                      ExchangeFallback exchangeFallback, NetworkResult winner, ResultSource resultSource,
                                      ResultSource.ExchangeFallback fallbackResultSource) {
        this.placement = placement;
        this.adUnit = adUnit;
        this.mediationRequest = mediationRequest;
        this.requestStartTime = requestStartTime;
        this.requestEndTime = requestEndTime;
        this.waterfallAuditResult = waterfallAuditResult;
        this.auctionResponse = auctionResponse;
        this.exchangeFallback = exchangeFallback;
        this.winner = winner;
        this.resultSource = resultSource;
        this.fallbackResultSource = fallbackResultSource;
    }

    /** The form whose last argument is the mask of the arguments left at their default (null). */
    public PlacementRequestResultImpl(Placement placement, AdUnitConfig adUnit, MediationRequest mediationRequest, long requestStartTime,
                                      long requestEndTime, WaterfallAuditResult waterfallAuditResult, AbstractRangeSpec auctionResponse,
                                      ExchangeFallback exchangeFallback, NetworkResult winner, ResultSource resultSource, int defaults) {
        // This form always passes a null fallback source.
        this(placement, adUnit, mediationRequest, requestStartTime, requestEndTime, waterfallAuditResult, auctionResponse, exchangeFallback,
                winner, resultSource, (ResultSource.ExchangeFallback) null);
    }

    @Override
    public Placement getPlacement() {
        return placement;
    }

    @Override
    public AdUnitConfig getAdUnit() {
        return adUnit;
    }

    @Override
    public MediationRequest getMediationRequest() {
        return mediationRequest;
    }

    @Override
    public long getRequestStartTime() {
        return requestStartTime;
    }

    @Override
    public long getRequestEndTime() {
        return requestEndTime;
    }

    @Override
    public WaterfallAuditResult getWaterfallAuditResult() {
        return waterfallAuditResult;
    }

    @Override
    public AbstractRangeSpec getAuctionResponse() {
        return auctionResponse;
    }

    @Override
    public ExchangeFallback getExchangeFallback() {
        return exchangeFallback;
    }

    @Override
    public NetworkResult getWinner() {
        return winner;
    }

    @Override
    public NetworkModel getWinnerInstance() {
        // Returns null when there is no winner instead of throwing.
        return winner != null ? winner.getNetworkModel() : null;
    }

    @Override
    public ResultSource getResultSource() {
        return resultSource;
    }

    @Override
    public ResultSource getFallbackResultSource() {
        return fallbackResultSource;
    }

    @Override
    public boolean isFill() {
        // A winner alone is not a fill: its fetch result must also have succeeded.
        return winner != null && winner.getFetchResult().isSuccess();
    }

    @Override
    public Constants.AdType getAdType() {
        // Needs a non-null placement, and so does getPlacementId.
        return placement.getAdType();
    }

    @Override
    public int getPlacementId() {
        return placement.getId();
    }

    @Override
    public boolean isCooldownActive(long now) {
        // Falls back to 120 seconds when the ad unit has no fill_cooldown_time. adUnit must not be
        // null here.
        int cooldownSeconds = adUnit.settings.get$fairbid_sdk_release("fill_cooldown_time", Integer.valueOf(120));
        // The comparison is in milliseconds. With requestEndTime 1,000,000 and the default 120 s,
        // now = 1,100,000 gives 100,000 < 120,000, so the result is true. now = 1,121,000 gives
        // false. A request without a fill never has an active cooldown.
        return isFill() && now - requestEndTime < cooldownSeconds * 1000L;
    }
}
