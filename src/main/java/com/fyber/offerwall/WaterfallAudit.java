/*
 * Runs an ad-network waterfall for one placement: entries are fetched one after another in network
 * order, and the per-network outcomes are published once as a list future. initEntries builds one
 * WaterfallEntry per NetworkModel, wires each entry's completion callback to onFetchCompleted and
 * opens an iterator over them. fetchEntry checks the adapter's start state, capping and ad-type
 * support, then startFetch calls the adapter; onResult writes the adapter's result back into the
 * entry, and the entry's callback lets onFetchCompleted either finish on a fill or advance the
 * iterator. A scheduled onAuditTimeout can end the audit early, and the auditFinished flag, shared
 * across executor threads, makes later results be ignored unless the fetch was forced.
 */
package com.fyber.offerwall;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.ExecutorPool;
import com.fyber.fairbid.common.concurrency.FutureUtils;
import com.fyber.fairbid.common.concurrency.ResultForwarder;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Constants;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WaterfallAudit {

    public final Utils.Clock timeSource;
    public final AuctionEventLogger reporter;
    public final FetchResult.Factory fetchResultFactory;
    public final Placement placement;
    public final List<NetworkModel> networks;
    public final ScreenUtils fetchConfig;
    public final AdapterPool adapterPool;
    /**
     * Audit duration in milliseconds, as scheduleAuditTimeout schedules it with
     * TimeUnit.MILLISECONDS.
     */
    public final int auditTimeout;
    public final ScheduledThreadPoolExecutor executor;
    public final MediationRequest mediationRequest;
    public final CappingLimiter cappingLimiter;
    /**
     * One entry per network in the order of the networks list, filled only by initEntries.
     */
    public final ArrayList<WaterfallEntry> entries = new ArrayList<>();
    /**
     * Becomes true once the audit reaches a fill, a timeout or the end of the waterfall; results
     * arriving afterwards are dropped unless the fetch was forced.
     */
    public final AtomicBoolean auditFinished = new AtomicBoolean(false);
    /**
     * Completed by publishResults, which returns early if it is already done.
     */
    public final SettableFuture<List<NetworkResult>> resultFuture;
    /**
     * Cursor over entries giving the next network to try; onFetchCompleted advances it after a
     * failed fetch.
     */
    public Iterator<WaterfallEntry> entryIterator;

    /**
     * Every setting is read from Config once, here, so reassigning config.request or
     * config.auditTimeout afterwards does not affect this audit.
     */
    public WaterfallAudit(@NonNull Config config) {
        this.placement = Config.getPlacement(config);
        this.networks = Config.getNetworks(config);
        this.adapterPool = Config.getAdapterPool(config);
        this.auditTimeout = Config.getAuditTimeout(config);
        this.executor = Config.getExecutor(config);
        this.mediationRequest = Config.getRequest(config);
        this.cappingLimiter = Config.getCappingLimiter(config);
        this.timeSource = Config.getClock(config);
        this.reporter = Config.getReporter(config);
        this.fetchResultFactory = Config.getFetchResultFactory(config);
        this.fetchConfig = Config.getFetchConfig(config);
        this.resultFuture = SettableFuture.create();
        // Must run last, because it reads networks, adapterPool and fetchResultFactory, which are
        // assigned above.
        initEntries();
    }

    /**
     * Posts a per-network status change to the event bus's main-thread handler, using message code
     * 16 with a StatusEvent as the payload.
     */
    public static void sendEntryEvent(@NonNull WaterfallEntry entry, EntryStatus status) {
        // With no receivers for code 16, no event object or message is built.
        if (!EventBus.hasReceivers(16)) {
            return;
        }
        NetworkModel networkModel = entry.networkModel;
        StatusEvent statusEvent = new StatusEvent(
                status,
                networkModel.getName(),
                networkModel.getInstanceId()
        );
        Handler eventBusMainThread = EventBus.eventBusMainThread;
        Message message = eventBusMainThread.obtainMessage(16);
        message.obj = statusEvent;
        eventBusMainThread.sendMessage(message);
    }

    /**
     * Starts and tracks the fetch operation of the given {@link WaterfallEntry}
     * by observing the future of {@link FetchResult}, when the result is delivered
     * it will be populated back to the given {@link WaterfallEntry}.
     */
    public final void startFetch(
            @NonNull WaterfallEntry entry,
            @NonNull NetworkAdapter adapter,
            @NonNull FetchOptions fetchOptions,
            boolean force
    ) {
        // Before asking the adapter, records a TPN_FETCH_ATTEMPT analytics event carrying the
        // network, request and session details.
        AuctionEventLogger logger = reporter;
        MediationRequest request = mediationRequest;
        NetworkModel networkModel = entry.networkModel;
        AnalyticsEvent baseEvent = logger.eventFactory.create(EventType.TPN_FETCH_ATTEMPT);
        Constants.AdType adType = request.getAdType();
        AnalyticsEvent event = EventHelpers.prepare(adType, "mediationRequest.adType", request, logger,
                baseEvent, adType);
        event.networkDetails = AuctionEventLogger.describeNetwork(networkModel);
        event.requestDetails = AuctionEventLogger.describeRequest(request);
        event.sessionDetails = logger.sessionTracker.currentSession();
        logger.eventSender.send(event, false);

        FetchHandle fetchHandle = adapter.fetch(fetchOptions);
        // The handle is stored on the entry so that its start time and synchronous flag can be
        // read later by onAuditTimeout, onResult and publishResults.
        entry.fetchHandle = fetchHandle;
        SettableFuture<FetchResult> resultFuture = fetchHandle.resultFuture;

        // Every delivered result or failure of the adapter's future goes through onResult on the
        // executor, carrying the force flag so that a forced fetch is still processed after the
        // audit has finished.
        resultFuture.addListener((result, exception) ->
                        onResult(force, entry, fetchHandle, result, exception),
                executor
        );

        // A synchronous fetch gets no timer: if its future is not already done by the time fetch
        // returns, the entry is marked with a TIMEOUT result at once.
        if (fetchHandle.synchronous) {
            if (!resultFuture.isDone()) {
                FetchResult fetchResult = new FetchResult(System.currentTimeMillis(),
                        FetchFailure.TIMEOUT);
                entry.applyResult(fetchResult);
            }
            return;
        }

        // Per-network timeout in seconds, taken from the network model rather than from the audit
        // timeout.
        long timeoutSeconds = entry.networkModel.getTimeoutSeconds();
        SettableFuture<FetchResult> forwardedFuture = SettableFuture.create();
        // The adapter's result is forwarded into a separate future, so the timeout wrapper below
        // acts on that copy instead of on the adapter's own future.
        resultFuture.addListener(new ResultForwarder(resultFuture, forwardedFuture), executor);

        // If the copy is not completed within the network timeout, the wrapper fails, and
        // onFetchTimedOut marks the entry as timed out.
        FutureUtils.withTimeout(forwardedFuture, executor, timeoutSeconds, TimeUnit.SECONDS)
                .addListener((r, e) ->
                                onFetchTimedOut(entry, r, e),
                        executor
                );
    }

    /**
     * Listener on the timeout wrapper; it applies a TIMEOUT result only when the wrapper failed
     * with a TimeoutException as its cause.
     */
    public final void onFetchTimedOut(
            WaterfallEntry entry,
            FetchResult ignored,
            Throwable failure
    ) {
        // A null failure means the result arrived in time, and onResult has already handled it.
        if (failure == null) {
            return;
        }

        Throwable cause = failure.getCause();

        // Failures with any other cause are ignored here; the adapter's result path still reports
        // them through onResult.
        if (cause instanceof TimeoutException) {
            FetchResult fetchResult = new FetchResult(System.currentTimeMillis(),
                    FetchFailure.TIMEOUT);
            entry.applyResult(fetchResult);
        }
    }

    /**
     * Runs on the executor when the audit timer expires; the compareAndSet lets only one caller
     * act, and nothing happens if a fill or an exhausted waterfall has already finished the audit.
     */
    public final void onAuditTimeout(long timeoutSeconds) {
        if (!resultFuture.isDone() && auditFinished.compareAndSet(false, true)) {
            Logger.debug("Waterfall - Time to auction of " + timeoutSeconds + " seconds has expired.");
            // The first entry that has not started fetching and whose adapter is ready gets a forced fetch,
            // every other entry is stopped.
            boolean pickedAnySyncNetwork = false;
            for (WaterfallEntry entry : entries) {
                if (pickedAnySyncNetwork) {
                    entry.timedOut = true;
                    entry.stop("Timeout has been reached");
                    continue;
                }
                FetchHandle fetchHandle = entry.fetchHandle;
                // An entry without a fetch handle counts as not started, with start time 0.
                long startTime = fetchHandle != null ? fetchHandle.startTime : 0L;

                // Only entries that never began fetching are candidates for the forced fetch;
                // entries already in flight are stopped and marked timed out.
                if (startTime == 0) {
                    NetworkAdapter adapter = entry.adapter;
                    if (adapter != null) {
                        NetworkModel networkModel = entry.networkModel;
                        if (!networkModel.isCapped(cappingLimiter) &&
                                adapter.isReady(networkModel.adType, networkModel.getInstanceId())) {
                            pickedAnySyncNetwork = true;
                            // force is true so that onResult still applies this entry's result
                            // even though auditFinished is already set.
                            fetchEntry(entry, true);
                            continue;
                        }
                    }
                }
                entry.timedOut = true;
                entry.stop("Timeout has been reached");
            }
            // Results are published right after the forced fetch starts, so the list holds
            // whatever each entry has at this moment.
            publishResults();
            if (EventBus.hasReceivers(17)) {
                Handler eventBusMainThread = EventBus.eventBusMainThread;
                Message message = eventBusMainThread.obtainMessage(17);
                // Audit outcome messages use code 17, with the placement id in arg1 and the
                // outcome in obj.
                message.arg1 = placement.getId();
                message.obj = AuditOutcome.TIMEOUT;
                eventBusMainThread.sendMessage(message);
            }
        }
    }

    /**
     * Builds one NetworkResult per entry, in waterfall order, and completes resultFuture with the
     * list.
     */
    public final void publishResults() {
        // The flag is set before the isDone check, so even a repeated call leaves the audit marked
        // as finished.
        auditFinished.set(true);
        if (resultFuture.isDone()) {
            return;
        }

        List<NetworkResult> results = new ArrayList<>(entries.size());

        for (WaterfallEntry entry : entries) {
            FetchResult result = entry.fetchResult;
            NetworkModel networkModel = entry.networkModel;

            NetworkResult.Builder builder = new NetworkResult.Builder(
                    result,
                    networkModel,
                    entry.adapter,
                    mediationRequest.getRequestId());

            // The price data comes from the network model, not from the fetch result.
            builder.setCpm(networkModel.cpm).setPricingValue(networkModel.pricingValue);

            NetworkAdapter adapter = entry.adapter;
            // Entries without an adapter get no demand-source name.
            if (adapter != null) {
                builder.setDemandSource(adapter.getMarketingName());
            }

            results.add(builder.build());

            FetchFailure fetchFailure = result.getFetchFailure();
            // Each timed-out entry is also reported, with its duration measured from its fetch
            // handle's start time and its synchronous flag.
            if (fetchFailure != null && fetchFailure.getErrorType() == RequestFailure.TIMEOUT) {
                long currentTime = System.currentTimeMillis();
                FetchHandle fetchHandle = entry.fetchHandle;
                long duration = currentTime - (fetchHandle != null ? fetchHandle.startTime : 0);
                boolean synchronous = fetchHandle != null && fetchHandle.synchronous;
                reporter.reportTimeout(mediationRequest, entry.networkModel, duration,
                        synchronous);
            }
        }

        resultFuture.set(results);
    }

    /**
     * Completion callback of an entry, receiving the entry's previous and new result; it drives
     * the waterfall forward or ends it.
     */
    public final void onFetchCompleted(
            WaterfallEntry entry,
            FetchResult oldResult,
            FetchResult newResult
    ) {
        // Once the audit has finished, changes to entries no longer affect the flow or the events.
        if (auditFinished.get()) {
            return;
        }
        if (newResult.isSuccess()) {
            Logger.debug("Waterfall - Got a fill from " + entry.networkModel.getName());
            sendEntryEvent(entry, EntryStatus.FILL);

            // Only the first fill wins the flag; it then stops every entry, so later fills find
            // auditFinished set and return at the top.
            if (auditFinished.compareAndSet(false, true)) {
                for (WaterfallEntry waterfallEntry : entries) {
                    FetchResult fetchResult = waterfallEntry.fetchResult;
                    waterfallEntry.stop("Waterfall audit stopped");
                    // The result is captured before stop and compared afterwards, so a status
                    // event is sent only for entries whose result the stop changed.
                    if (!fetchResult.equals(waterfallEntry.fetchResult)) {
                        FetchFailure newFetchFailure = waterfallEntry.fetchResult.getFetchFailure();
                        EntryStatus status;
                        switch (newFetchFailure.getErrorType()) {
                            case SKIPPED:
                                status = EntryStatus.SKIPPED;
                                break;
                            case TIMEOUT:
                                status = EntryStatus.TIMEOUT;
                                break;
                            default:
                                status = EntryStatus.NO_FILL;
                        }
                        sendEntryEvent(waterfallEntry, status);
                    }
                }
            }

            publishResults();
            if (EventBus.hasReceivers(17)) {
                Handler eventBusMainThread = EventBus.eventBusMainThread;
                Message message = eventBusMainThread.obtainMessage(17);
                message.arg1 = placement.getId();
                message.obj = AuditOutcome.FILL;
                eventBusMainThread.sendMessage(message);
            }
        } else {
            // Reads the entry's current result, which the caller has just replaced with newResult.
            FetchFailure newFetchFailure = entry.fetchResult.getFetchFailure();
            Logger.debug("Waterfall - Fetch was not successful for " + entry.networkModel.getName() + " - Reason: " + newFetchFailure);
            FetchFailure oldFetchFailure = oldResult.getFetchFailure();
            // A null old failure means the previous result was a success, and then the failure is
            // not acted on.
            if (oldFetchFailure != null) {
                if (newFetchFailure != null) {
                    EntryStatus status;
                    switch (newFetchFailure.getErrorType()) {
                        case SKIPPED:
                            status = EntryStatus.SKIPPED;
                            break;
                        case TIMEOUT:
                            status = EntryStatus.TIMEOUT;
                            break;
                        default:
                            status = EntryStatus.NO_FILL;
                    }
                    sendEntryEvent(entry, status);
                }
                // If the old result was already a timeout, the waterfall is not advanced again;
                // the timeout that produced that result already advanced it when it was applied.
                if (oldFetchFailure.getErrorType() != RequestFailure.TIMEOUT) {
                    // Advances only if entries remain, the audit is still running, and no entry
                    // holds a success; otherwise the audit ends as NO_FILL.
                    boolean fetchNextEntry = entryIterator.hasNext() && !auditFinished.get()
                            && entries.stream().allMatch(e -> !e.fetchResult.isSuccess());
                    if (fetchNextEntry) {
                        fetchEntry(entryIterator.next(), false);
                    } else {
                        // Reached when the iterator is exhausted, and also when a success or a
                        // finished audit blocks advancing, though the outcome sent is NO_FILL in
                        // every case.
                        Logger.debug("Waterfall - No more networks to fetch in the waterfall");
                        publishResults();
                        if (EventBus.hasReceivers(17)) {
                            Handler eventBusMainThread = EventBus.eventBusMainThread;
                            Message message = eventBusMainThread.obtainMessage(17);
                            message.arg1 = placement.getId();
                            message.obj = AuditOutcome.NO_FILL;
                            eventBusMainThread.sendMessage(message);
                        }
                    }
                }
            }
        }
    }

    /**
     * Schedules the audit timeout; once it expires, entries that have not
     * delivered a result are stopped and the results are published.
     */
    public final void scheduleAuditTimeout() {
        // Integer division, used only for the log text: 2500 ms is logged as 2 seconds, while the
        // timer itself uses the full 2500 ms.
        final long timeoutSeconds = auditTimeout / 1000;
        Logger.debug("Waterfall - Setting audit timeout for " + auditTimeout + " ms");
        executor.schedule(() ->
                        onAuditTimeout(timeoutSeconds),
                auditTimeout,
                TimeUnit.MILLISECONDS
        );
    }

    /**
     * Tries a single entry: it rejects entries whose adapter is missing or has not started, caps
     * or rejects unsupported ad types with a failure result, and otherwise hands off to
     * startFetch.
     */
    public final void fetchEntry(
            @NonNull WaterfallEntry entry,
            boolean force
    ) {
        NetworkModel networkModel = entry.networkModel;
        sendEntryEvent(entry, EntryStatus.REQUESTING);

        String networkName = networkModel.getName();
        Logger.debug("Waterfall - checking entry: " + networkName);
        NetworkAdapter adapter = entry.adapter;

        // The adapter counts as usable unless its start future is done and yields false
        // (getOrDefault falls back to FALSE), so a start that is still pending does not block the
        // fetch.
        boolean isAdapterReady = adapter != null;
        if (isAdapterReady && !(adapter.getAdapterStarted().isDone()
                && !((Boolean) FutureUtils.getOrDefault(adapter.getAdapterStarted(), Boolean.FALSE)))) {
            // A capped network gets a CAPPED result, a TPN_FETCH_CAPPED analytics event and a
            // CAPPED status, and no fetch is made.
            if (networkModel.isCapped(cappingLimiter)) {
                Logger.debug("Waterfall - " + networkName + " - Ad fetch not allowed for network: \"" +
                        networkName + "\"");
                FetchResult notAllowedFetchResult = new FetchResult(System.currentTimeMillis(), FetchFailure.CAPPED);
                entry.applyResult(notAllowedFetchResult);

                AuctionEventLogger logger = reporter;
                MediationRequest request = mediationRequest;
                NetworkModel cappedNetworkModel = entry.networkModel;
                AnalyticsEvent baseEvent = logger.eventFactory.create(EventType.TPN_FETCH_CAPPED);
                Constants.AdType adType = request.getAdType();
                AnalyticsEvent event = EventHelpers.prepare(adType, "mediationRequest.adType", request, logger,
                        baseEvent, adType);
                event.networkDetails = AuctionEventLogger.describeNetwork(cappedNetworkModel);
                event.requestDetails = AuctionEventLogger.describeRequest(request);
                event.sessionDetails = logger.sessionTracker.currentSession();
                EventSendHelper.checkAndSend(logger.eventSender, event, "event", event, false);

                sendEntryEvent(entry, EntryStatus.CAPPED);
                return;
            }
            FetchOptions.Builder fetchOptionsBuilder = FetchOptions.builder(networkName, placement.getAdType(), fetchConfig);
            fetchOptionsBuilder.networkInstanceId = networkModel.getInstanceId();
            fetchOptionsBuilder.placement = placement;
            fetchOptionsBuilder.adRequestId = mediationRequest.getRequestId();
            // The hybrid-setup flag comes from the network's extras and defaults to false.
            fetchOptionsBuilder.isHybridSetup =
                    entry.networkModel.extras.get$fairbid_sdk_release("is_hybrid_setup", Boolean.FALSE).booleanValue();

            // Banner options from the request are passed only for banner placements.
            if (placement.getAdType() == Constants.AdType.BANNER && mediationRequest != null) {
                fetchOptionsBuilder.internalBannerOptions = mediationRequest.getInternalBannerOptions();
            }

            FetchOptions fetchOptions = new FetchOptions(fetchOptionsBuilder, null);

            // Unsupported requests get an UNSUPPORTED_AD_TYPE failure, so the completion callback
            // moves the waterfall on.
            if (!adapter.isFetchSupported(fetchOptions)) {
                String pluralType = AdTypeNames.describe(fetchOptions);
                String resultMessage = String.format(
                        Locale.ENGLISH,
                        "The %s adapter does not support %s yet.",
                        adapter.getMarketingName(), pluralType
                );

                Logger.debug("Waterfall - " + networkName + " does not support " + pluralType + " yet.");
                entry.applyResult(fetchResultFactory.createFailure(
                        new FetchFailure(RequestFailure.UNSUPPORTED_AD_TYPE, resultMessage))
                );

                // If the adapter supports this ad type in general, the rejection is blamed on the
                // banner size; otherwise on the ad type itself.
                String reason = adapter.getAllAdTypeCapabilities().contains(
                        fetchOptions.getAdType()) ?
                        "Unsupported banner size" :
                        "Unsupported ad type";

                reporter.reportUnsupported(mediationRequest, entry.networkModel,
                        reason);
                sendEntryEvent(entry, EntryStatus.UNSUPPORTED_AD_TYPE);
            } else {
                startFetch(entry, adapter, fetchOptions, force);
            }
            return;
        }

        // Reached when the adapter is null or its start finished with false.
        Logger.debug("Waterfall - " + networkName + " - Rejected, adapter failed to start");
        FetchResult notStartedFetchResult = new FetchResult(System.currentTimeMillis(),
                FetchFailure.ADAPTER_NOT_STARTED);
        entry.applyResult(notStartedFetchResult);
        // The adapter status reported is looked up in the pool by network name.
        reporter.reportAdapterError(mediationRequest, entry.networkModel,
                (AdapterStatus) NetworkLookup.find(adapterPool.adapterStatuses, networkName));
        sendEntryEvent(entry, EntryStatus.ADAPTER_ERROR);
    }

    /**
     * Process results obtained from a {@link NetworkAdapter}
     */
    public final void onResult(
            boolean force,
            WaterfallEntry entry,
            FetchHandle fetchHandle,
            FetchResult result,
            Throwable exception
    ) {
        // Late results are dropped once the audit has finished, except for the single forced fetch
        // from onAuditTimeout.
        if (auditFinished.get() && !force) {
            Logger.debug("Waterfall - we received a result after the audit has been finished, we're not gonna process it...");
            return;
        }

        // A missing result becomes an UNKNOWN failure whose message comes from the exception's
        // cause if there is one, else from the exception, else a fixed text.
        if (result == null) {
            String message = "Unknown issue happened";
            if (exception != null) {
                if (exception.getCause() != null) {
                    message = exception.getCause().getLocalizedMessage();
                } else {
                    message = exception.getLocalizedMessage();
                }
            }
            result = fetchResultFactory.createFailure(new FetchFailure(RequestFailure.UNKNOWN, message));
        }

        long currentTime = System.currentTimeMillis();
        FetchHandle entryFetchHandle = entry.fetchHandle;
        long entryStartTime = entryFetchHandle != null ? entryFetchHandle.startTime : 0L;
        // The fetch duration is measured from the entry's handle start time, and the time to
        // impression from the time stamped on the result.
        long fetchDuration = currentTime - entryStartTime;
        long timeToImpressionMS = currentTime - result.getTime();
        // applyResult triggers the entry's completion callback, so the waterfall logic in
        // onFetchCompleted may run before the reporting below.
        boolean isRelevantResult = entry.applyResult(result);

        // When the entry does not accept the result, nothing is reported.
        if (!isRelevantResult) {
            return;
        }

        NetworkModel networkModel = entry.networkModel;
        FetchFailure fetchFailure = result.getFetchFailure();

        if (fetchFailure == null) {
            reporter.reportFill(mediationRequest, networkModel, fetchDuration,
                    fetchHandle.synchronous, timeToImpressionMS);
        } else if (fetchFailure.getErrorType() != RequestFailure.CANCELED) {
            if (fetchFailure.getErrorType() == RequestFailure.ADAPTER_NOT_STARTED) {
                reporter.reportAdapterError(
                        mediationRequest,
                        networkModel,
                        (AdapterStatus) NetworkLookup.find(adapterPool.adapterStatuses, networkModel.getName())
                );
            } else {
                // A NO_FILL failure is reported without a message; other errors pass their message
                // on.
                String failureMessage = fetchFailure.getErrorType() != RequestFailure.NO_FILL ?
                        fetchFailure.getMessage() : null;
                reporter.reportFailure(mediationRequest, networkModel, fetchDuration,
                        fetchHandle.synchronous, timeToImpressionMS, failureMessage);
            }
        }
    }

    @Override
    public final String toString() {
        ArrayList<WaterfallEntry> list = entries;
        StringBuilder sb = new StringBuilder("\nWaterfall Mediation Networks:\n");

        // Each entry is followed by a newline and a tab; an empty waterfall prints a single "None"
        // line.
        if (list.isEmpty()) {
            sb.append("\t+-- None");
        } else {
            for (WaterfallEntry entry : list) {
                sb.append(entry).append("\n\t");
            }
        }

        return sb.toString();
    }

    public final void initEntries() {
        // A single NOT_YET_REQUESTED failure result is shared as the starting result of every
        // entry.
        FetchResult notYetRequestedFetchResult = fetchResultFactory.createFailure(
                new FetchFailure(RequestFailure.NOT_YET_REQUESTED, "Not yet requested"));

        for (NetworkModel networkModel : networks) {
            AdapterPool pool = adapterPool;
            String name = networkModel.getName();

            NetworkAdapter adapter;
            // The adapter lookup holds the pool's lock so that it does not interleave with other
            // users of the pool.
            synchronized (pool) {
                adapter = pool.getAdapter(name, true);
            }
            WaterfallEntry entry = new WaterfallEntry(adapter, networkModel, notYetRequestedFetchResult, fetchResultFactory);
            // Links each entry's result changes to onFetchCompleted, which keeps the waterfall
            // moving.
            entry.completionCallback = (fetchResult, result) ->
                    onFetchCompleted(entry, fetchResult, result);
            entries.add(entry);
        }

        // The iterator is created only after all entries are added; creating it earlier would make
        // the ArrayList iterator throw ConcurrentModificationException on its first use.
        this.entryIterator = entries.iterator();
    }

    /**
     * Holds the inputs for one audit; the constructor covers the required collaborators, while
     * request and auditTimeout are plain fields to set before the WaterfallAudit is built.
     */
    public static final class Config {
        public final Placement placement;
        public final AdapterPool adapterPool;
        public final CappingLimiter cappingLimiter;
        public final ScreenUtils fetchConfig;
        public final List<NetworkModel> networks;
        public final AuctionEventLogger reporter;
        public final FetchResult.Factory fetchResultFactory;
        /**
         * Every audit runs its listeners and its timer on the shared pool executor.
         */
        public final ScheduledThreadPoolExecutor executor = ExecutorPool.getInstance();
        public Utils.Clock clock = new Utils.Clock();
        /**
         * Left unset it stays 0, so the audit timer would fire as soon as scheduleAuditTimeout is
         * called.
         */
        public int auditTimeout;
        public MediationRequest request;

        public Config(@NonNull Placement placement, @NonNull AdapterPool adapterPool,
                      @NonNull CappingLimiter cappingLimiter, @NonNull ScreenUtils fetchConfig,
                      @NonNull List<NetworkModel> networks, @NonNull AuctionEventLogger reporter,
                      @NonNull FetchResult.Factory fetchResultFactory
        ) {
            this.placement = placement;
            this.adapterPool = adapterPool;
            this.cappingLimiter = cappingLimiter;
            this.fetchConfig = fetchConfig;
            this.networks = networks;
            this.reporter = reporter;
            this.fetchResultFactory = fetchResultFactory;
        }

        public static Utils.Clock getClock(Config config) {
            return config.clock;
        }

        public static Placement getPlacement(Config config) {
            return config.placement;
        }

        public static List<NetworkModel> getNetworks(Config config) {
            return config.networks;
        }

        public static ScreenUtils getFetchConfig(Config config) {
            return config.fetchConfig;
        }

        public static AdapterPool getAdapterPool(Config config) {
            return config.adapterPool;
        }

        public static ScheduledThreadPoolExecutor getExecutor(Config config) {
            return config.executor;
        }

        public static int getAuditTimeout(Config config) {
            return config.auditTimeout;
        }

        public static MediationRequest getRequest(Config config) {
            return config.request;
        }

        public static CappingLimiter getCappingLimiter(Config config) {
            return config.cappingLimiter;
        }

        public static AuctionEventLogger getReporter(Config config) {
            return config.reporter;
        }

        public static FetchResult.Factory getFetchResultFactory(Config config) {
            return config.fetchResultFactory;
        }

    }

    /**
     * Per-network states sent as code 16 event-bus messages.
     */
    public enum EntryStatus {
        REQUESTING, FILL, NO_FILL, TIMEOUT, SKIPPED, CAPPED, ADAPTER_ERROR, UNSUPPORTED_AD_TYPE
    }

    /**
     * Overall audit results sent as code 17 event-bus messages.
     */
    public enum AuditOutcome {
        FILL, NO_FILL, TIMEOUT
    }

    /**
     * Payload of a code 16 message: the new status together with the network's name and instance
     * id.
     */
    public static final class StatusEvent {

        public final EntryStatus status;
        public final String networkName;
        public final String instanceId;

        public StatusEvent(EntryStatus status, String networkName, String instanceId) {
            this.status = status;
            this.networkName = networkName;
            this.instanceId = instanceId;
        }
    }
}
