/*
 * Describes the outcome of a placement request. This covers the request and its ad unit, start and
 * end times, audit and auction data, the winning network result, and the ResultSource saying
 * whether the winner came from an auction or a fallback path. ResultSource is a small family of
 * labeled sources. Each source carries a machine name, a display description, a fallback flag and
 * an optional reason.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

/**
 * The outcome of one placement request: the winner, if any, where it came from and the timings.
 */
public interface PlacementRequestResult {
    Placement getPlacement();

    AdUnitConfig getAdUnit();

    MediationRequest getMediationRequest();

    long getRequestStartTime();

    long getRequestEndTime();

    WaterfallAuditResult getWaterfallAuditResult();

    AbstractRangeSpec getAuctionResponse();

    ExchangeFallback getExchangeFallback();

    NetworkResult getWinner();

    NetworkModel getWinnerInstance();

    ResultSource getResultSource();

    /** Where a request that got no fill would have fallen back to. */
    ResultSource getFallbackResultSource();

    boolean isFill();

    Constants.AdType getAdType();

    int getPlacementId();

    /** A fill is reused until its ad unit's fill_cooldown_time (seconds) has passed. */
    boolean isCooldownActive(long now);

    /**
     * fallback is true for the exchange fallback, waterfall-after-exchange and waterfall fallback
     * sources, and false for both auction sources.
     */
    abstract class ResultSource {
        public final String name;
        public final String description;
        /**
         * Stored boxed from the constructor's boolean argument, so it is never null once the
         * object is constructed.
         */
        public final Boolean fallback;
        /**
         * Only ExchangeFallback and Fallback take a reason; Auction, ProgrammaticAuction and
         * WaterfallAfterExchange pass null.
         */
        public final FallbackReason reason;

        public ResultSource(String name, String description, boolean fallback, FallbackReason reason) {
            this.name = name;
            this.description = description;
            this.fallback = fallback;
            this.reason = reason;
        }

        public static final class Auction extends ResultSource {
            /**
             * Auction and ProgrammaticAuction carry no per-request data, so one shared INSTANCE of
             * each can label every result.
             */
            public static final Auction INSTANCE = new Auction();

            public Auction() {
                super("auction", "Auction", false, null);
            }
        }

        public static final class ProgrammaticAuction extends ResultSource {
            public static final ProgrammaticAuction INSTANCE = new ProgrammaticAuction();

            public ProgrammaticAuction() {
                super("programmatic_auction", "Programmatic auction", false, null);
            }
        }

        /**
         * Created per request, because each one holds its own FallbackReason.
         */
        public static final class ExchangeFallback extends ResultSource {
            public ExchangeFallback(FallbackReason reason) {
                super("exchange_fallback", "Exchange fallback", true, reason);
            }
        }

        /**
         * Counts as a fallback but has no reason of its own.
         */
        public static final class WaterfallAfterExchange extends ResultSource {
            public WaterfallAfterExchange() {
                super("waterfall_after_exchange", "Waterfall after exchange fallback", true, null);
            }
        }

        public static final class Fallback extends ResultSource {
            public Fallback(FallbackReason reason) {
                super("waterfall_fallback", "Waterfall fallback", true, reason);
            }
        }
    }
}
