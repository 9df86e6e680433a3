/*
 * Each run method returns a future of the winning NetworkResult and is chosen by the kind of
 * auction fill. runPmn walks the fill's programmatic networks and fetches with the first one whose
 * pooled adapter is programmatic. It completes the future when that fetch ends, whether it filled
 * or failed, and fails the future with ProgrammaticFailed when no network qualifies. runDtx needs
 * no fetch and completes its future at once with a success priced at the exchange bid. Both stamp
 * results with the mediation request id.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Turns an auction win into a network result: a programmatic network fetches its ad, an exchange
 * bid is the marketplace's fill at the bid price.
 */
public final class AuctionRunner {
    public final Placement placement;
    public final AdUnitConfig adUnit;
    public final MediationRequest mediationRequest;
    public final AdapterPool adapterPool;
    public final ScreenUtils screenUtils;
    public final FetchResult.Factory fetchResultFactory;
    /**
     * Held for the run but not called by either run method.
     */
    public final AuctionEventLogger analyticsReporter;
    public final Utils.ClockHelper clockHelper;
    public final ScheduledExecutorService executorService;
    public final boolean isFallback;
    public final AuctionLog auctionLog;

    public AuctionRunner(Placement placement, AdUnitConfig adUnit, MediationRequest mediationRequest, AdapterPool adapterPool,
                         ScreenUtils screenUtils, FetchResult.Factory fetchResultFactory, AuctionEventLogger analyticsReporter,
                         Utils.ClockHelper clockHelper, ScheduledExecutorService executorService, boolean isFallback, AuctionLog auctionLog) {
        this.placement = placement;
        this.adUnit = adUnit;
        this.mediationRequest = mediationRequest;
        this.adapterPool = adapterPool;
        this.screenUtils = screenUtils;
        this.fetchResultFactory = fetchResultFactory;
        this.analyticsReporter = analyticsReporter;
        this.clockHelper = clockHelper;
        this.executorService = executorService;
        this.isFallback = isFallback;
        this.auctionLog = auctionLog;
    }

    public SettableFuture<NetworkResult> runPmn(PmnFillResult fillResult) {
        SettableFuture<NetworkResult> result = SettableFuture.create();
        // Networks are tried in list order, and only the first one with a programmatic adapter is
        // fetched. Later networks are not tried, even if that fetch then fails.
        for (NetworkModel model : fillResult.programmaticNetworks) {
            NetworkAdapter adapter = adapterPool.getAdapter(model.getName(), true);
            // A missing adapter fails instanceof just like a non-programmatic one, so such
            // networks are skipped.
            if (!(adapter instanceof ProgrammaticNetworkAdapter)) {
                continue;
            }
            auctionLog.log("Fetching the programmatic ad of " + model.getName());
            // The builder starts from the network name, ad type and screen helpers. The instance
            // id, placement and request id are set on it before it becomes the fetch options.
            FetchOptions.Builder builder = FetchOptions.builder(model.getName(), placement.getAdType(), screenUtils);
            builder.networkInstanceId = model.getInstanceId();
            builder.placement = placement;
            builder.adRequestId = mediationRequest.getRequestId();
            FetchHandle handle = adapter.fetch(new FetchOptions(builder, null));
            // The listener runs on the executor once the fetch future finishes, so result is
            // usually completed after runPmn has returned.
            handle.resultFuture.addListener((fetchResult, error) -> {
                // A fetch that ended with an error becomes a failed FetchResult with an UNKNOWN
                // failure and the error's text. The network result future is therefore still set,
                // not failed.
                FetchResult outcome = fetchResult != null ? fetchResult
                        : fetchResultFactory.createFailure(new FetchFailure(RequestFailure.UNKNOWN, String.valueOf(error)));
                // Both cpm and pricing value are the auction's programmatic price, not a price
                // from the fetch. A bid of 2.5 gives 2.5 for both, and the demand source is the
                // adapter's marketing name.
                result.set(new NetworkResult.Builder(outcome, model, adapter, mediationRequest.getRequestId())
                        .setCpm(fillResult.pmnAd.price).setPricingValue(fillResult.pmnAd.price)
                        .setDemandSource(adapter.getMarketingName()).build());
            }, executorService);
            // Returning here ends the loop after the first programmatic network.
            return result;
        }
        // Also reached when the fill lists no networks at all.
        result.setException(new AuctionException.ProgrammaticFailed("No programmatic adapter for the auction winner"));
        return result;
    }

    public SettableFuture<NetworkResult> runDtx(DtxFillResult fillResult) {
        SettableFuture<NetworkResult> result = SettableFuture.create();
        // The marketplace's canonical name is used for the adapter lookup, the model name and the
        // demand source.
        String name = Network.FYBERMARKETPLACE.getCanonicalName();
        NetworkAdapter marketplace = adapterPool.getAdapter(name, true);
        // Builds a model for the marketplace with the ad unit's unitId as instance id, the
        // placement's ad type and the bid price in both price slots. The 3 and false are passed as
        // they stand.
        NetworkModel model = new NetworkModel(name, String.valueOf(adUnit.unitId), placement.getAdType(), 3,
                fillResult.dtxBid.price, fillResult.dtxBid.price, false);
        auctionLog.log("The exchange won at " + fillResult.dtxBid.price);
        // The exchange bid needs no fetch here, so the result is a success straight away and the
        // future is complete when runDtx returns. Both cpm and pricing value are the bid price.
        result.set(new NetworkResult.Builder(fetchResultFactory.createSuccess(), model, marketplace, mediationRequest.getRequestId())
                .setCpm(fillResult.dtxBid.price).setPricingValue(fillResult.dtxBid.price).setDemandSource(name).build());
        return result;
    }
}
