/*
 * Starts fetches for the non-traditional networks of a placement and keeps a handle to each one.
 * The constructor only stores its collaborators. start() walks the network list in order and skips
 * any network that has no adapter in the pool or is capped. For every other network it builds
 * FetchOptions tied to this placement and mediation request, stores the adapter's fetch handle in
 * pendingFetches and reports REQUESTING. recordStatus is static and posts a status event to the
 * test suite's event bus, but only when something is listening for it.
 */
package com.fyber.offerwall;

import android.os.Handler;
import android.os.Message;

import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fetches the non-traditional networks of a placement beside its waterfall. PlacementRequest
 * collects their results once (started) when the waterfall ends.
 */
public final class NonTraditionalRequest {
    public final MediationRequest mediationRequest;
    public final Placement placement;
    public final List<NetworkModel> networks;
    public final AdapterPool adapterPool;
    public final CappingLimiter cappingLimiter;
    public final ScreenUtils screenUtils;
    public final FetchResult.Factory fetchResultFactory;
    public final AuctionEventLogger analyticsReporter;
    public final Utils.ClockHelper clockHelper;
    public final ScheduledExecutorService executorService;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final ArrayList<NetworkResult> previousResults = new ArrayList<>();
    /**
     * Keyed by network in the order start() began their fetches, because LinkedHashMap keeps
     * insertion order. A model equal to one already present replaces its earlier handle.
     */
    public final LinkedHashMap<NetworkModel, FetchHandle> pendingFetches = new LinkedHashMap<>();

    public NonTraditionalRequest(MediationRequest mediationRequest, Placement placement, List<NetworkModel> networks, AdapterPool adapterPool,
                                 CappingLimiter cappingLimiter, ScreenUtils screenUtils, FetchResult.Factory fetchResultFactory,
                                 AuctionEventLogger analyticsReporter, Utils.ClockHelper clockHelper, ScheduledExecutorService executorService) {
        this.mediationRequest = mediationRequest;
        this.placement = placement;
        this.networks = networks;
        this.adapterPool = adapterPool;
        this.cappingLimiter = cappingLimiter;
        this.screenUtils = screenUtils;
        this.fetchResultFactory = fetchResultFactory;
        this.analyticsReporter = analyticsReporter;
        this.clockHelper = clockHelper;
        this.executorService = executorService;
    }

    /** Starts a fetch on each network that has an adapter and is not capped. */
    public void start() {
        for (NetworkModel model : networks) {
            NetworkAdapter adapter = adapterPool.getAdapter(model.getName(), true);
            // Networks without an adapter in the pool, or capped by the limiter, are only logged:
            // they get no fetch, no stored handle and no REQUESTING status.
            if (adapter == null || model.isCapped(cappingLimiter)) {
                Logger.debug("NonTraditionalNetworksRequest - skipping " + model.getName());
                continue;
            }
            // The builder starts from the network name, the placement's ad type and the screen
            // details. The instance id, the placement and the request id then tie the fetch to
            // this mediation request.
            FetchOptions.Builder builder = FetchOptions.builder(model.getName(), placement.getAdType(), screenUtils);
            builder.networkInstanceId = model.getInstanceId();
            builder.placement = placement;
            builder.adRequestId = mediationRequest.getRequestId();
            // The handle returned by the adapter's fetch call is the only thing kept per network;
            // skipped networks never appear in this map.
            pendingFetches.put(model, adapter.fetch(new FetchOptions(builder, null)));
            recordStatus(model, WaterfallAudit.EntryStatus.REQUESTING, model.pricingValue);
        }
    }

    /** Tells the test suite, when it listens, how a non-traditional network did. */
    public static void recordStatus(NetworkModel model, WaterfallAudit.EntryStatus status, double pricingValue) {
        // Building and posting the event is skipped entirely when nothing is registered for event
        // code 16.
        if (!EventBus.hasReceivers(16)) {
            return;
        }
        Handler eventBusMainThread = EventBus.eventBusMainThread;
        // obtainMessage gives a Message with what set to 16 and targeted at the main-thread
        // handler, so receivers get the event on that handler's thread rather than the caller's.
        Message message = eventBusMainThread.obtainMessage(16);
        message.obj = new WaterfallAudit.StatusEvent(status, model.getName(), model.getInstanceId());
        eventBusMainThread.sendMessage(message);
    }
}
