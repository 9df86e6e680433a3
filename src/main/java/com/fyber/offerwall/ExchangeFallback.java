package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;

import java.util.concurrent.Executor;

/**
 * A second exchange auction run beside a placement request; its bid is the ad to fall back to
 * when the main auction gives none. Without an auction to run it stays NOT_LOADED.
 */
public final class ExchangeFallback {

    public enum State {
        NOT_LOADED, LOADING, LOADED, FAILED
    }

    public final Placement placement;
    public final Callback<Void, SettableFuture<AbstractRangeSpec>> fallbackAuction;
    public final FetchResult.Factory fetchResultFactory;
    public final Executor executor;
    public volatile State state = State.NOT_LOADED;
    public volatile AbstractRangeSpec auctionResponse;

    public ExchangeFallback(Placement placement, Callback<Void, SettableFuture<AbstractRangeSpec>> fallbackAuction,
                            FetchResult.Factory fetchResultFactory, Executor executor) {
        this.placement = placement;
        this.fallbackAuction = fallbackAuction;
        this.fetchResultFactory = fetchResultFactory;
        this.executor = executor;
    }

    /** Starts the fallback auction once. */
    public synchronized void prepare() {
        if (fallbackAuction == null || state != State.NOT_LOADED) {
            return;
        }
        state = State.LOADING;
        fallbackAuction.apply(null).addListener((response, error) -> {
            auctionResponse = response;
            state = response instanceof DtxFillResult ? State.LOADED : State.FAILED;
        }, executor);
    }

    public State getState() {
        return state;
    }

    public AbstractRangeSpec getAuctionResponse() {
        return auctionResponse;
    }

    public boolean hasMarkup() {
        return auctionResponse instanceof DtxFillResult && ((DtxFillResult) auctionResponse).dtxBid.getMarkup().length() > 0;
    }

    /** The bid's price; null until a bid is loaded. */
    public Number getPrice() {
        return auctionResponse instanceof DtxFillResult ? ((DtxFillResult) auctionResponse).dtxBid.price : null;
    }

    /** The exchange's fill when a bid is loaded, also handed to the callback; else null. */
    public NetworkResult fetch(MediationRequest mediationRequest, ExchangeFallbackCallback callback) {
        if (!hasMarkup()) {
            return null;
        }
        double price = getPrice().doubleValue();
        String name = Network.FYBERMARKETPLACE.getCanonicalName();
        NetworkModel model = new NetworkModel(name, String.valueOf(placement.getId()), placement.getAdType(), 3, price, price, false);
        NetworkResult result = new NetworkResult.Builder(fetchResultFactory.createSuccess(), model, null, mediationRequest.getRequestId())
                .setCpm(price).setPricingValue(price).setDemandSource(name).build();
        callback.apply(result);
        return result;
    }
}
