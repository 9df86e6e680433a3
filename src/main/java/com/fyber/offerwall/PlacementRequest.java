/*
 * Runs one ad request for a placement, from eligibility checks to a final PlacementRequestResult.
 * requestPlacement checks capping and configuration, may return a previous fill that is still in
 * its cooldown, groups the ad unit's network models, and starts the waterfall audit and the
 * non-traditional fetches side by side. Each later stage is a listener on the previous stage's
 * future, run on executorService. onWaterfallAuditFinished merges the audit with the
 * non-traditional results and requests the auction, onAuctionResponse turns the response into a
 * network result, and onAuctionResult picks the winner or applies resolveFallback. The final
 * result completes the future from requestPlacement, whose listener onPlacementRequestFinished
 * sends the fill or no-fill event; the describe methods only build debug text.
 */
package com.fyber.offerwall;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.VisibleForTesting;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.FutureUtils;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.AdTypeConfigs;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.internal.TrackingIDsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;
import com.fyber.fairbid.sdk.session.UserSessionTracker;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import text.AdSlotHost;

import kotlin.TuplesKt;

/**
 * This class is responsible for requesting a certain placement. It asks for a full waterfall audit
 * to be run and builds a {@link PlacementRequestResult}
 */
public final class PlacementRequest {

    /**
     * Placement being requested; its name, id and ad type appear in every log line and event, and
     * its capping and fallback flags gate the request.
     */
    public final Placement placement;
    /**
     * Ad unit whose network models, settings, capping rules and marketplace URL drive the whole
     * request; AdUnitConfig.EMPTY means none is configured and stops the request early.
     */
    public final AdUnitConfig adUnit;
    public final MediationConfig mediationConfig;
    public final MediationRequest mediationRequest;
    public final Utils.ClockHelper clockHelper;
    public final AuctionEventLogger analyticsReporter;
    public final AdapterPool adapterPool;
    /**
     * Store consulted by the placement and by each of the ad unit's capping rules before any fetch
     * starts.
     */
    public final CappingLimiter impressionsStore;
    /**
     * Executor on which every future listener registered by this class runs.
     */
    public final ScheduledExecutorService executorService;
    /**
     * Map keyed by placement id; requestPlacement removes a placement's entry when a reused fill's
     * cooldown has expired.
     */
    public final TimestampedCache fullscreenAdCloseTimestampTracker;
    public final AuctionIdUtils idUtils;
    public final TrackingIDsUtils trackingIDsUtils;
    public final PrivacyStore privacyStore;
    public final ScreenUtils screenUtils;
    public final UserSessionTracker userSessionTracker;
    public final FetchResult.Factory fetchResultFactory;
    /**
     * Exchange fallback shared by all stages: it is prepared before the audits start, and its
     * price, state and fetch later decide the fallback order and result in onAuctionResult and
     * resolveFallback.
     */
    public final ExchangeFallback exchangeFallback;

    /**
     * Only stores its arguments; no work starts until requestPlacement is called.
     */
    public PlacementRequest(
            Placement placement,
            AdUnitConfig adUnit,
            MediationConfig mediationConfig,
            MediationRequest mediationRequest,
            Utils.ClockHelper clockHelper,
            AuctionEventLogger analyticsReporter,
            AdapterPool adapterPool,
            CappingLimiter impressionsStore,
            ScheduledExecutorService executorService,
            TimestampedCache fullscreenAdCloseTimestampTracker,
            AuctionIdUtils idUtils,
            TrackingIDsUtils trackingIDsUtils,
            PrivacyStore privacyStore,
            ScreenUtils screenUtils,
            UserSessionTracker userSessionTracker,
            FetchResult.Factory fetchResultFactory,
            ExchangeFallback exchangeFallback
    ) {
        this.placement = placement;
        this.adUnit = adUnit;
        this.mediationConfig = mediationConfig;
        this.mediationRequest = mediationRequest;
        this.clockHelper = clockHelper;
        this.analyticsReporter = analyticsReporter;
        this.adapterPool = adapterPool;
        this.impressionsStore = impressionsStore;
        this.executorService = executorService;
        this.fullscreenAdCloseTimestampTracker = fullscreenAdCloseTimestampTracker;
        this.idUtils = idUtils;
        this.trackingIDsUtils = trackingIDsUtils;
        this.privacyStore = privacyStore;
        this.screenUtils = screenUtils;
        this.userSessionTracker = userSessionTracker;
        this.fetchResultFactory = fetchResultFactory;
        this.exchangeFallback = exchangeFallback;
    }

    /**
     * Listener for the waterfall audit future, receiving either waterfallEntries or auditError. It
     * first builds the WaterfallAuditResult that includes the non-traditional networks, then
     * obtains an auction response. When the ad unit has no marketplace URL that response is a
     * ready-made NoUrlResponse; otherwise it is the future from AuctionRequester.requestAuction
     * with the programmatic networks. Either way onAuctionResponse is attached to that future, and
     * the audit result travels on through the lambda's captured variables rather than through the
     * future.
     */
    public static final void onWaterfallAuditFinished(
            PlacementRequest placementRequest,
            NonTraditionalRequest nonTraditionalRequest,
            long requestStartTime,
            Map networksGroupedByType,
            SettableFuture placementRequestFuture,
            List waterfallEntries,
            Throwable auditError
    ) {
        // Runs even when the audit failed; there a null waterfallEntries is treated as an empty
        // list and the error is only logged.
        WaterfallAuditResult waterfallAuditResult = placementRequest.runNonTraditionalNetworks(
                nonTraditionalRequest,
                waterfallEntries,
                requestStartTime,
                auditError
        );
        // Null when the ad unit has no usable programmatic model, in which case the auction is
        // requested with an empty list.
        List programmaticNetworks = (List) networksGroupedByType.get(NetworkGroup.PROGRAMMATIC);
        UserSessionTracker userSessionTracker = placementRequest.userSessionTracker;
        TrackingIDsUtils trackingIDsUtils = placementRequest.trackingIDsUtils;
        PrivacyStore privacyStore = placementRequest.privacyStore;
        SettableFuture auctionResponseFuture;
        // An empty URL skips the network call. The NoUrlResponse carries the same value as start
        // and end time, and onAuctionResponse turns it into an Unknown auction exception, so the
        // result can come only from the fallback modes.
        if (placementRequest.adUnit.marketplaceUrl.length() == 0) {
            Logger.debug("PlacementRequest - Cannot run auction - returning mediation result right away");
            // getClass() is called only so that a null clockHelper throws here; the time itself
            // comes from System.currentTimeMillis, as with the other timestamps in this class.
            placementRequest.clockHelper.getClass();
            long timestamp = System.currentTimeMillis();
            auctionResponseFuture = SettableFuture.create();
            auctionResponseFuture.set(new NoUrlResponse(timestamp, timestamp));
        } else {
            SettableFuture auctionFuture = SettableFuture.create();
            // The auction receives the programmatic models grouped in requestPlacement together
            // with the exchange data from the mediation config.
            AuctionRequester auctionRequester = new AuctionRequester(
                    placementRequest.mediationRequest,
                    programmaticNetworks == null ? CollectionsKt.emptyList() : programmaticNetworks,
                    placementRequest.placement,
                    placementRequest.adUnit,
                    placementRequest.mediationConfig.getExchangeData(),
                    placementRequest.adapterPool,
                    placementRequest.executorService,
                    placementRequest.clockHelper,
                    placementRequest.idUtils,
                    placementRequest.analyticsReporter,
                    false,
                    false,
                    null,
                    auctionFuture
            );

            Logger.debug("PlacementRequest - AuctionAgent (" + auctionRequester + ")  created for placement - "
                    + placementRequest.placement.getName() + "(id: " + placementRequest.placement.getId() + ")");

            // The ad-type settings are read here only for the disable_marketplace flag, which
            // defaults to false when unset.
            SdkConfiguration sdkConfiguration = placementRequest.mediationConfig.getSdkConfiguration();
            AdTypeSettings adTypeSettings =
                    AdTypeConfigs.forAdType(
                            placementRequest.placement.getAdType(),
                            sdkConfiguration
                    );

            AdvertisingInfo advertisingInfo = ServiceLocator.components.getAdvertisingInfo();

            AdUnitConfig adUnit = placementRequest.adUnit;
            // auction_request_timeout falls back to 5 when the ad unit settings lack it; the audit
            // result built above is passed in as well.
            auctionResponseFuture = auctionRequester.requestAuction(
                    adUnit.marketplaceUrl,
                    ((Number) adUnit.settings.get$fairbid_sdk_release("auction_request_timeout", Integer.valueOf(5)))
                            .intValue(),
                    waterfallAuditResult,
                    adTypeSettings.get$fairbid_sdk_release("disable_marketplace", Boolean.FALSE).booleanValue(),
                    userSessionTracker,
                    trackingIDsUtils,
                    privacyStore,
                    advertisingInfo.isAdvertisingIdDisabled()
            );
        }

        ScheduledExecutorService executorService = placementRequest.executorService;
        // The listener receives either the response or the error and forwards both unchanged;
        // onAuctionResponse handles the case where the response is null.
        SettableFuture.Listener listener = (SettableFuture.Listener<AbstractRangeSpec>) (response, error) ->
                onAuctionResponse(
                        placementRequest,
                        waterfallAuditResult,
                        requestStartTime,
                        placementRequestFuture,
                        response,
                        error
                );
        auctionResponseFuture.addListener(listener, executorService);
    }

    /**
     * Builds the debug text for an audit: the request description followed by one node per network
     * result, in the CPM order produced by runNonTraditionalNetworks.
     */
    public static final String describeWaterfallAudit(WaterfallAuditResult waterfallAuditResult) {
        Placement placement = waterfallAuditResult.placement;
        String title = "Requested placement - " + placement.getName() + " (id: " + placement.getId()
                + ") with ad type - " + placement.getAdType();
        List<NetworkResult> networkResults = waterfallAuditResult.networkResults;
        // An empty result list is handled like a null one, so the waterfall section shows a single
        // None child instead of an empty heading.
        if (networkResults.isEmpty()) {
            networkResults = null;
        }
        String waterfallResults;
        results:
        {
            if (networkResults != null) {
                ArrayList<DescriptionFormatter.Node> nodes =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(networkResults, 10));
                Iterator<NetworkResult> iterator = networkResults.iterator();
                while (iterator.hasNext()) {
                    nodes.add(DescriptionFormatter.describe(iterator.next()));
                }
                waterfallResults = new DescriptionFormatter.Node("Waterfall results", nodes).render();
                // A null render also drops through to the None rendering below, so
                // waterfallResults is never left null.
                if (waterfallResults != null) {
                    break results;
                }
            }
            waterfallResults = new DescriptionFormatter.Node(
                    "Waterfall results",
                    CollectionsKt.listOf(new DescriptionFormatter.Node("None", CollectionsKt.emptyList()))
            ).render();
        }
        // Sections are joined with a newline, indentation and a '|' marker before the trimMargin
        // call, and the wrapped block is preceded by two line breaks.
        return "\n\n" + DescriptionFormatter.wrap(title,
                AdSlotHost.trimMargin(
                        DescriptionFormatter.describeRequest(waterfallAuditResult.mediationRequest).render()
                                + "\n            |\n            |" + waterfallResults,
                        null, 1, null));
    }

    /**
     * Builds debug text describing what is about to run: the traditional waterfall entries with
     * instance id, pricing value and fetch result, the non-traditional and programmatic model
     * lists, and the marketplace URL. It reads the same networksGroupedByType map that
     * requestPlacement built, so a group with no models reaches NetworkListFormatter as null.
     */
    public static final String describeWaterfallSetup(
            PlacementRequest placementRequest,
            WaterfallAudit waterfall,
            Map networksGroupedByType
    ) {
        Placement placement = placementRequest.placement;
        AdUnitConfig adUnit = placementRequest.adUnit;
        List nonTraditionalNetworks = (List) networksGroupedByType.get(NetworkGroup.NON_TRADITIONAL);
        List programmaticNetworks = (List) networksGroupedByType.get(NetworkGroup.PROGRAMMATIC);
        String title = "Requested placement - " + placement.getName() + " (id: " + placement.getId()
                + ") with ad type - " + placement.getAdType();
        StringBuilder builder = new StringBuilder()
                .append(DescriptionFormatter.describeRequest(waterfall.mediationRequest).render())
                .append("\n            |\n            |");
        List traditionalNodes;
        // With no traditional entries the section shows one None node.
        if (waterfall.entries.isEmpty()) {
            traditionalNodes = CollectionsKt.listOf(new DescriptionFormatter.Node("None", CollectionsKt.emptyList()));
        } else {
            ArrayList traditionalNetworks = waterfall.entries;
            ArrayList nodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(traditionalNetworks, 10));
            for (WaterfallEntry entry : (ArrayList<WaterfallEntry>) traditionalNetworks) {
                // Each entry gets two or three child lines; the fetch result line is added only
                // when the entry has been requested.
                ArrayList details = new ArrayList<>(3);
                details.add(new DescriptionFormatter.Node("instance id: " + entry.networkModel.getInstanceId(),
                        CollectionsKt.emptyList()));
                details.add(new DescriptionFormatter.Node("pricing value: " + entry.networkModel.pricingValue,
                        CollectionsKt.emptyList()));
                fetch:
                {
                    // Entries that were never requested get no fetch result line
                    if (!entry.fetchResult.isSuccess()) {
                        FetchFailure fetchFailure = entry.fetchResult.getFetchFailure();
                        if ((fetchFailure != null ? fetchFailure.getErrorType() : null)
                                == RequestFailure.NOT_YET_REQUESTED) {
                            break fetch;
                        }
                    }
                    // A successful fetch prints Fill; otherwise the FetchFailure's string form is
                    // printed, which is "null" when there is no failure object.
                    String fetchResult = entry.fetchResult.isSuccess()
                            ? "Fill"
                            : String.valueOf(entry.fetchResult.getFetchFailure());
                    details.add(new DescriptionFormatter.Node("fetch result: ".concat(fetchResult),
                            CollectionsKt.emptyList()));
                }
                nodes.add(new DescriptionFormatter.Node("Network name: " + entry.networkModel.getName(), details));
            }
            traditionalNodes = nodes;
        }
        // The last argument to NetworkListFormatter.format differs between the two lists: false
        // for the non-traditional list, true for the programmatic list.
        StringBuilder networksBuilder = builder
                .append(new DescriptionFormatter.Node("Waterfall Mediation Networks", traditionalNodes).render())
                .append("\n            |")
                .append(NetworkListFormatter.format("Non traditional Networks", nonTraditionalNetworks, false))
                .append("\n            |")
                .append(NetworkListFormatter.format("Programmatic Networks", programmaticNetworks, true))
                .append("\n            |\n            |");
        StringBuilder urlBuilder = new StringBuilder("Fyber Marketplace URL:\n\t");
        // AdUnitConfig.EMPTY means no ad unit was configured, so there is no URL to show.
        if (!Intrinsics.areEqual(adUnit, AdUnitConfig.EMPTY)) {
            urlBuilder.append(adUnit.marketplaceUrl);
        } else {
            urlBuilder.append("No URL found");
        }
        String url = urlBuilder.toString();
        return " \n" + DescriptionFormatter.wrap(title,
                AdSlotHost.trimMargin(networksBuilder.append(url).toString(), null, 1, null));
    }

    /**
     * Builds the debug text for a finished request: the request, the fallback mode, the total
     * time, the winner with its result source, and the timing of each stage that ran.
     */
    public static final String describePlacementRequestResult(PlacementRequestResult placementRequestResult) {
        Placement placement = placementRequestResult.getPlacement();
        String title = "Requested placement - " + placement.getName() + " (id: " + placement.getId()
                + ") with ad type - " + placement.getAdType();
        NetworkResult winner = placementRequestResult.getWinner();
        String winnerDescription;
        // With no winner, or with a winner node that renders to null, the text reads No fill for
        // this request.
        if (winner != null) {
            DescriptionFormatter.Node winnerNode = DescriptionFormatter.describe(winner);
            PlacementRequestResult.ResultSource resultSource = placementRequestResult.getResultSource();
            // A missing result source renders as "Source - null".
            DescriptionFormatter.Node sourceNode = new DescriptionFormatter.Node(
                    new StringBuilder("Source - ")
                            .append(resultSource != null ? resultSource.description : null)
                            .toString(),
                    CollectionsKt.emptyList()
            );
            winnerDescription = new DescriptionFormatter.Node("Winner",
                    CollectionsKt.listOf(new DescriptionFormatter.Node[]{winnerNode, sourceNode})).render();
            if (winnerDescription == null) {
                winnerDescription = "No fill for this request";
            }
        } else {
            winnerDescription = "No fill for this request";
        }
        MediationRequest mediationRequest = placementRequestResult.getMediationRequest();
        AdUnitConfig adUnit = placementRequestResult.getAdUnit();
        StringBuilder urlBuilder = new StringBuilder("Fyber Marketplace URL:\n\t");
        if (!Intrinsics.areEqual(adUnit, AdUnitConfig.EMPTY)) {
            urlBuilder.append(adUnit.marketplaceUrl);
        } else {
            urlBuilder.append("No URL found");
        }
        String url = urlBuilder.toString();
        WaterfallAuditResult waterfallAuditResult = placementRequestResult.getWaterfallAuditResult();
        // A stage's times are omitted when that stage did not run; the auction response's minValue
        // and maxValue serve as its start and end times.
        DescriptionFormatter.Node waterfallTimes = waterfallAuditResult != null
                ? DescriptionFormatter.describeTimes("Waterfall times", waterfallAuditResult.startTime,
                waterfallAuditResult.endTime)
                : null;
        AbstractRangeSpec auctionResponse = placementRequestResult.getAuctionResponse();
        DescriptionFormatter.Node auctionTimes = auctionResponse != null
                ? DescriptionFormatter.describeTimes("Auction request times", auctionResponse.minValue,
                auctionResponse.maxValue)
                : null;
        ExchangeFallback exchangeFallback = placementRequestResult.getExchangeFallback();
        AbstractRangeSpec fallbackResponse;
        DescriptionFormatter.Node fallbackTimes;
        // Fallback times exist only when the exchange fallback holds its own auction response.
        if (exchangeFallback != null && (fallbackResponse = exchangeFallback.getAuctionResponse()) != null) {
            fallbackTimes = DescriptionFormatter.describeTimes("Fallback auction request times",
                    fallbackResponse.minValue, fallbackResponse.maxValue);
        } else {
            fallbackTimes = null;
        }
        // Shows the enum constant name of the ad unit's fallback type.
        DescriptionFormatter.Node fallbackMode = new DescriptionFormatter.Node("Fallback mode",
                CollectionsKt.listOf(new DescriptionFormatter.Node(
                        placementRequestResult.getAdUnit().fallbackType.name(), CollectionsKt.emptyList())));
        // listOfNotNull drops the stages that did not run; for a request rejected in
        // requestPlacement all three are null, and Detailed timings has no children.
        DescriptionFormatter.Node detailedTimings = new DescriptionFormatter.Node("Detailed timings",
                CollectionsKt.listOfNotNull(new DescriptionFormatter.Node[]{waterfallTimes, auctionTimes, fallbackTimes}));
        // Total time runs from requestStartTime to requestEndTime of the result, which for a
        // fallback result is the moment resolveFallback finished.
        DescriptionFormatter.Node totalTime = DescriptionFormatter.describeTimes("Total Request time",
                placementRequestResult.getRequestStartTime(), placementRequestResult.getRequestEndTime());
        return "\n\n" + DescriptionFormatter.wrap(title,
                AdSlotHost.trimMargin(DescriptionFormatter.describeRequest(mediationRequest).render()
                        + "\n            |" + fallbackMode.render() + "\n            |"
                        + totalTime.render() + "\n            |" + winnerDescription + "\n            |\n            |"
                        + detailedTimings.render() + "\n            |\n            |" + url, null, 1, null));
    }

    /**
     * Listener on the auction executor future that decides the final PlacementRequestResult. A
     * successful executor result wins directly. Otherwise an AuctionAdResponse still uses the
     * audit winner if there is one, a test-suite request gets a result without a winner, and every
     * other case goes through the fallback modes. Whatever is chosen is placed in an
     * already-completed future and forwarded to placementRequestFuture.
     */
    public static final void onAuctionResult(
            PlacementRequest placementRequest,
            long requestStartTime,
            WaterfallAuditResult waterfallAuditResult,
            AbstractRangeSpec auctionResponse,
            SettableFuture placementRequestFuture,
            NetworkResult auctionExecutorResult,
            Throwable auctionExecutorError
    ) {
        placementRequest.clockHelper.getClass();
        long endTime = System.currentTimeMillis();
        PlacementRequestResult.ResultSource.ExchangeFallback exchangeFallbackSource = null;
        PlacementRequestResultImpl mediationResult;
        // The source records where the winning response came from: Auction for an
        // AuctionAdResponse, and ProgrammaticAuction for any other response type, such as the PMN
        // and DTX fills run by AuctionRunner.
        if (auctionExecutorResult != null && auctionExecutorResult.getFetchResult().isSuccess()) {
            PlacementRequestResult.ResultSource resultSource = auctionResponse instanceof AuctionAdResponse
                    ? PlacementRequestResult.ResultSource.Auction.INSTANCE
                    : PlacementRequestResult.ResultSource.ProgrammaticAuction.INSTANCE;
            mediationResult = new PlacementRequestResultImpl(
                    placementRequest.placement,
                    placementRequest.adUnit,
                    placementRequest.mediationRequest,
                    requestStartTime,
                    endTime,
                    waterfallAuditResult,
                    auctionResponse,
                    placementRequest.exchangeFallback,
                    auctionExecutorResult,
                    resultSource,
                    1024
            );
        } else if (auctionResponse instanceof AuctionAdResponse) {
            // For an AuctionAdResponse, onAuctionResponse already handed the audit winner to the
            // executor future, so this branch reaches that same winner again; when the audit found
            // none, mediationResult stays null and the request continues below.
            NetworkResult tmnFill = waterfallAuditResult.winner;
            if (tmnFill != null) {
                mediationResult = new PlacementRequestResultImpl(
                        placementRequest.placement,
                        placementRequest.adUnit,
                        placementRequest.mediationRequest,
                        requestStartTime,
                        endTime,
                        waterfallAuditResult,
                        auctionResponse,
                        placementRequest.exchangeFallback,
                        tmnFill,
                        PlacementRequestResult.ResultSource.Auction.INSTANCE,
                        1024
                );
            } else {
                Logger.debug("PlacementRequest - The auction returned a TMN fill but there's none available");
                mediationResult = null;
            }
        } else {
            mediationResult = null;
        }

        SettableFuture resultFuture;
        // The end time is taken once at the top, so every direct result shares the same endTime.
        if (mediationResult != null) {
            resultFuture = SettableFuture.create();
            resultFuture.set(mediationResult);
        } else if (placementRequest.mediationRequest.isTestSuiteRequest()) {
            // If this is a Test Suite-initiated request, short-circuit the
            // stack here and present whatever data we have about this request
            // including the audit results and auction (if any).
            resultFuture = SettableFuture.create();
            resultFuture.set(new PlacementRequestResultImpl(
                    placementRequest.placement,
                    placementRequest.adUnit,
                    placementRequest.mediationRequest,
                    requestStartTime,
                    endTime,
                    waterfallAuditResult,
                    auctionResponse,
                    placementRequest.exchangeFallback,
                    null,
                    null,
                    1792
            ));
        } else {
            // A failed executor result becomes a NetworkError when its network model's type is 3
            // and a FetchError otherwise, with the failure message or Unknown error as text. In
            // every other case the executor's own error, possibly null, is used.
            Throwable error;
            if (auctionExecutorResult != null) {
                // error when executing a network in the auction
                NetworkResult failedAuctionExecutorResult =
                        auctionExecutorResult.getFetchResult().isSuccess()
                                ? null
                                : auctionExecutorResult;

                if (failedAuctionExecutorResult != null) {
                    String errorMessage = "Unknown error";
                    FetchFailure fetchFailure = failedAuctionExecutorResult.getFetchResult().getFetchFailure();
                    if (fetchFailure != null) {
                        String message = fetchFailure.getMessage();
                        if (message != null) {
                            errorMessage = message;
                        }
                    }
                    if (failedAuctionExecutorResult.getNetworkModel().type == 3) {
                        error = new AuctionException.NetworkError(errorMessage);
                    } else {
                        error = new AuctionException.FetchError(errorMessage);
                    }
                } else {
                    error = auctionExecutorError;
                }
            } else {
                error = auctionExecutorError;
            }

            ExchangeFallback exchangeFallback = placementRequest.exchangeFallback;
            // The factory turns the error into an AuctionException whose reason is passed to
            // resolveFallback and ends up in the fallback result sources.
            AuctionException auctionException = AuctionException.Factory.create(error);
            resultFuture = SettableFuture.create();
            Constants.AdType adType = placementRequest.placement.getAdType();
            AdUnitConfig adUnit = placementRequest.adUnit;

            // Banners always fall back to the waterfall only. For other ad types the ordinal of
            // the ad unit's fallbackType picks the order: 0 gives waterfall then exchange, 1 gives
            // exchange then waterfall, and 3 compares prices. Any other ordinal gives an empty
            // list, so resolveFallback returns no winner.
            Iterable prioritisedFallbackModes;
            if (adType == Constants.AdType.BANNER) {
                prioritisedFallbackModes = CollectionsKt.listOf(FallbackMode.WATERFALL);
            } else {
                int fallbackType = adUnit.fallbackType.ordinal();
                if (fallbackType == 0) {
                    prioritisedFallbackModes = CollectionsKt.listOf(new FallbackMode[]{FallbackMode.WATERFALL, FallbackMode.EXCHANGE});
                } else if (fallbackType == 1) {
                    prioritisedFallbackModes = CollectionsKt.listOf(new FallbackMode[]{FallbackMode.EXCHANGE, FallbackMode.WATERFALL});
                } else if (fallbackType == 3) {
                    Number exchangePrice = exchangeFallback.getPrice();
                    if (exchangePrice != null) {
                        double exchangePriceResult = exchangePrice.doubleValue();
                        NetworkResult mediationWinner = waterfallAuditResult.winner;
                        double waterfallPrice = mediationWinner != null ? mediationWinner.getPricingValue() : 0.0;
                        // Ties go to the exchange. Example: an exchange price of 1.5 against a
                        // waterfall winner priced 1.2 gives 0.3, so the exchange is tried first;
                        // with no waterfall winner the waterfall price counts as 0.0, so any
                        // non-negative exchange price puts the exchange first.
                        if (exchangePriceResult - waterfallPrice >= 0.0) {
                            // Get the Exchange fallback result first, and fallback to the Waterfall if there is no fill to present
                            prioritisedFallbackModes = CollectionsKt.listOf(new FallbackMode[]{FallbackMode.EXCHANGE, FallbackMode.WATERFALL});
                        } else {
                            // Get the Waterfall fallback result first, and fallback to the Exchange fallback if there is no fill to present
                            prioritisedFallbackModes = CollectionsKt.listOf(new FallbackMode[]{FallbackMode.WATERFALL, FallbackMode.EXCHANGE});
                        }
                    } else {
                        // Without an exchange price only the waterfall is tried.
                        prioritisedFallbackModes = CollectionsKt.listOf(FallbackMode.WATERFALL);
                    }
                } else {
                    prioritisedFallbackModes = CollectionsKt.emptyList();
                }
            }

            // A Waterfall fallback after the first position becomes WATERFALL_AFTER_EXCHANGE
            ArrayList fallbackModes =
                    new ArrayList<>(CollectionsKt.collectionSizeOrDefault(prioritisedFallbackModes, 10));
            // Example: [EXCHANGE, WATERFALL] becomes [EXCHANGE, WATERFALL_AFTER_EXCHANGE], while
            // [WATERFALL, EXCHANGE] keeps WATERFALL because it sits at index 0.
            int index = 0;
            for (Object item : prioritisedFallbackModes) {
                FallbackMode fallbackMode = (FallbackMode) item;
                if (index > 0 && fallbackMode == FallbackMode.WATERFALL) {
                    fallbackMode = FallbackMode.WATERFALL_AFTER_EXCHANGE;
                }
                fallbackModes.add(fallbackMode);
                index++;
            }

            // Tries the modes in order and stops at the first that yields a winner; the returned
            // timestamp becomes the result's end time.
            FallbackResult fallbackCheck = placementRequest.resolveFallback(
                    fallbackModes,
                    waterfallAuditResult,
                    exchangeFallback,
                    auctionException.reason
            );
            // Read after resolveFallback, so the state reflects any exchange fetch started there.
            boolean exchangeNotLoaded =
                    placementRequest.exchangeFallback.getState() == ExchangeFallback.State.NOT_LOADED;
            // The renaming above only touches WATERFALL, so EXCHANGE is still present whenever the
            // exchange was a candidate. If it was a candidate yet never loaded, and nothing won,
            // the result carries a separate ExchangeFallback source with reason AUCTION, which
            // onPlacementRequestFinished reads for no-fill events.
            if (fallbackModes.contains(FallbackMode.EXCHANGE) && exchangeNotLoaded && fallbackCheck.winner == null) {
                exchangeFallbackSource = new PlacementRequestResult.ResultSource.ExchangeFallback(FallbackReason.AUCTION);
            }

            // Here the end time is fallbackCheck.timestamp rather than endTime, so it includes the
            // time spent resolving fallbacks.
            resultFuture.set(new PlacementRequestResultImpl(
                    placementRequest.placement,
                    placementRequest.adUnit,
                    placementRequest.mediationRequest,
                    requestStartTime,
                    fallbackCheck.timestamp,
                    waterfallAuditResult,
                    auctionResponse,
                    placementRequest.exchangeFallback,
                    fallbackCheck.winner,
                    fallbackCheck.resultSource,
                    exchangeFallbackSource
            ));
        }

        // Each branch above leaves resultFuture already completed; this hands it, with
        // placementRequestFuture, to FutureUtils.forward on the executor.
        FutureUtils.forward(resultFuture, placementRequestFuture, placementRequest.executorService);
    }

    /**
     * Listener on the auction response future that turns each response type into a future of the
     * NetworkResult to use. An AuctionAdResponse points back to the audit winner, and PMN and DTX
     * fills are executed by a new AuctionRunner. No-fill, missing-URL, disabled-marketplace and
     * failed auctions become futures completed with an AuctionException. onAuctionResult is
     * attached to whichever future results, together with the original auction response.
     */
    public static final void onAuctionResponse(
            PlacementRequest placementRequest,
            WaterfallAuditResult waterfallAuditResult,
            long requestStartTime,
            SettableFuture placementRequestFuture,
            AbstractRangeSpec auctionResult,
            Throwable auctionError
    ) {
        SettableFuture<NetworkResult> auctionExecutorFuture;
        if (auctionResult instanceof AuctionAdResponse) {
            auctionExecutorFuture = SettableFuture.create();
            NetworkResult tmnFill = waterfallAuditResult.winner;
            if (tmnFill != null) {
                // The audit winner was chosen in runNonTraditionalNetworks as the first successful
                // result; with no winner, the NoResult exception leads onAuctionResult into the
                // fallback path.
                auctionExecutorFuture.set(tmnFill);
            } else {
                auctionExecutorFuture.setException(new AuctionException.NoResult());
            }
        } else if (auctionResult instanceof PmnFillResult) {
            PmnFillResult fillResult = (PmnFillResult) auctionResult;

            // Each runner gets its own AuctionLog tied to this request.
            AuctionLog auctionLog = new AuctionLog("AuctionAgent", placementRequest,
                    new AdLogFormatter(placementRequest));
            AuctionRunner auctionRunner = new AuctionRunner(
                    placementRequest.placement,
                    placementRequest.adUnit,
                    placementRequest.mediationRequest,
                    placementRequest.adapterPool,
                    placementRequest.screenUtils,
                    placementRequest.fetchResultFactory,
                    placementRequest.analyticsReporter,
                    placementRequest.clockHelper,
                    placementRequest.executorService,
                    false,
                    auctionLog
            );

            auctionExecutorFuture = auctionRunner.runPmn(fillResult);
        } else if (auctionResult instanceof DtxFillResult) {
            DtxFillResult bidResponse = (DtxFillResult) auctionResult;

            SdkConfiguration sdkConfiguration = placementRequest.mediationConfig.getSdkConfiguration();
            AdTypeSettings adTypeSettings =
                    AdTypeConfigs.forAdType(
                            placementRequest.placement.getAdType(),
                            sdkConfiguration
                    );

            // The same disable_marketplace flag was also passed to the auction request; here it
            // stops a DTX bid from being executed.
            boolean disableMarketplace =
                    adTypeSettings.get$fairbid_sdk_release("disable_marketplace", Boolean.FALSE).booleanValue();

            if (disableMarketplace) {
                AuctionEventLogger analyticsReporter = placementRequest.analyticsReporter;
                Placement placement = placementRequest.placement;
                AdUnitConfig adUnit = placementRequest.adUnit;
                MediationRequest mediationRequest = placementRequest.mediationRequest;
                // The failure is reported as an analytics event carrying the request data, ad unit
                // id and session info before the future fails with MarketplaceDisabled.
                AnalyticsEvent event = analyticsReporter.withPlacement(
                        analyticsReporter.eventFactory.create(EventType.AUCTION_FAILURE_MARKETPLACE_DISABLED),
                        placement.getAdType(),
                        placement.getId()
                );
                event.requestData = AuctionEventLogger.toRequestData(mediationRequest);
                event.adUnitData = new AdUnitData(adUnit.id);
                event.sessionInfo = analyticsReporter.sessionInfoProvider.getSessionInfo();
                EventSender eventSender = analyticsReporter.eventSender;
                eventSender.send(event, false);

                auctionExecutorFuture = SettableFuture.create();
                auctionExecutorFuture.setException(new AuctionException.MarketplaceDisabled());
            } else {
                AuctionLog auctionLog = new AuctionLog("AuctionAgent", placementRequest,
                        new AdLogFormatter(placementRequest));
                AuctionRunner auctionRunner =
                        new AuctionRunner(
                                placementRequest.placement,
                                placementRequest.adUnit,
                                placementRequest.mediationRequest,
                                placementRequest.adapterPool,
                                placementRequest.screenUtils,
                                placementRequest.fetchResultFactory,
                                placementRequest.analyticsReporter,
                                placementRequest.clockHelper,
                                placementRequest.executorService,
                                false,
                                auctionLog
                        );

                auctionExecutorFuture = auctionRunner.runDtx(bidResponse);
            }
        } else if (auctionResult instanceof NoFillResult) {
            auctionExecutorFuture = SettableFuture.create();
            // A NoFill exception still reaches the fallback modes in onAuctionResult.
            auctionExecutorFuture.setException(new AuctionException.NoFill());
        } else if (auctionResult instanceof NoUrlResponse) {
            auctionExecutorFuture = SettableFuture.create();
            auctionExecutorFuture.setException(
                    new AuctionException.Unknown(new Exception("No auction run - there was no url")));
        } else {
            // Reached for any other response type, and for a null response when the auction future
            // failed. The auction error is kept as it is; an Unknown exception is used only when
            // there is no error either.
            auctionExecutorFuture = SettableFuture.create();
            String message = "Unknown error";
            Throwable error;
            if (auctionError != null) {
                String localizedMessage = auctionError.getLocalizedMessage();
                if (localizedMessage != null) {
                    message = localizedMessage;
                }
                // Only this path logs, using the localized message, or Unknown error when that
                // message is null.
                Logger.debug("PlacementRequest - Auction failed - ".concat(message));
                error = auctionError;
            } else {
                error = new AuctionException.Unknown(new Exception("Unknown error"));
            }
            auctionExecutorFuture.setException(error);
        }

        ScheduledExecutorService executorService = placementRequest.executorService;
        SettableFuture.Listener listener = (SettableFuture.Listener<NetworkResult>)
                (auctionExecutorResult, auctionExecutorError) -> onAuctionResult(
                        placementRequest,
                        requestStartTime,
                        waterfallAuditResult,
                        auctionResult,
                        placementRequestFuture,
                        auctionExecutorResult,
                        auctionExecutorError
                );
        // The auction response and the audit result are captured by the lambda, so onAuctionResult
        // can choose between the auction and the waterfall.
        auctionExecutorFuture.addListener(listener, executorService);
    }

    /**
     * Listener on the request's final future; it sends one AD_REQUEST_FILL or AD_REQUEST_NO_FILL
     * event per result and logs the result's description. When result is null, as when the future
     * fails, nothing is sent.
     */
    public static final void onPlacementRequestFinished(
            PlacementRequest placementRequest,
            PlacementRequestResult result,
            Throwable throwable
    ) {
        if (result != null) {
            AuctionEventLogger analyticsReporter = placementRequest.analyticsReporter;
            analyticsReporter.clockHelper.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // Latency is measured from the mediation request's own start, not from this request's
            // start time. Example: started at 10000 and now 12500 gives a latency of 2500.
            long latency = currentTimeMillis - result.getMediationRequest().getTimeStartedAt();
            AnalyticsEvent event;
            if (result.isFill()) {
                event = analyticsReporter.withPlacement(
                        analyticsReporter.eventFactory.create(EventType.AD_REQUEST_FILL),
                        result.getAdType(),
                        result.getPlacementId()
                );
                AuctionEventLogger.addResultInfo(event, result);
                event.instanceData = AuctionEventLogger.toInstanceData(result.getWinnerInstance());
            } else {
                event = analyticsReporter.withPlacement(
                        analyticsReporter.eventFactory.create(EventType.AD_REQUEST_NO_FILL),
                        result.getAdType(),
                        result.getPlacementId()
                );
                AuctionEventLogger.addResultInfo(event, result);
            }
            event.sessionInfo = analyticsReporter.sessionInfoProvider.getSessionInfo();
            event.customData.put("latency", Long.valueOf(latency));
            // tta is reported as configured, defaulting to 60.
            Integer tta = ((Number) result.getAdUnit().settings.get$fairbid_sdk_release("tta", Integer.valueOf(60)))
                    .intValue();
            event.customData.put("tta", tta);
            if (result.getAdType() != Constants.AdType.BANNER) {
                // The close time is removed as it is read, so each close is reported at most once.
                // Example: closed at 9000 and now 12500 gives 3500; no stored entry gives null.
                TimestampedCache tracker = analyticsReporter.fullscreenAdCloseTimestampTracker;
                int placementId = result.getPlacementId();
                Long closedAt = (Long) tracker.entries.remove(Integer.valueOf(placementId));
                // A stored -123 counts as no time since the ad was closed
                Long timeSinceAdClosed = closedAt == null ? null
                        : closedAt.longValue() == -123L ? Long.valueOf(0L)
                        : Long.valueOf(currentTimeMillis - closedAt.longValue());
                event.customData.put("time_since_ad_closed", timeSinceAdClosed);
            }
            Boolean fastFirstRequest = result.getMediationRequest().isFastFirstRequest();
            event.customData.put("fast_first_request", fastFirstRequest);
            // Fill events carry ecpm and the fallback fields only when the result has a source.
            // No-fill events use the fallback result source set in onAuctionResult when there is
            // no main source, and report fallback false when neither exists.
            if (result.isFill()) {
                PlacementRequestResult.ResultSource resultSource = result.getResultSource();
                if (resultSource != null) {
                    Double ecpm = AuctionEventLogger.getEcpm(result.getWinner());
                    event.customData.put("ecpm", ecpm);
                    event.customData.put("fallback", resultSource.fallback);
                    event.customData.put("fallback_name", resultSource.name);
                    FallbackReason reason = resultSource.reason;
                    event.customData.put("fallback_reason", reason != null ? reason.value : null);
                }
            } else {
                PlacementRequestResult.ResultSource resultSource = result.getResultSource();
                if (resultSource == null) {
                    resultSource = result.getFallbackResultSource();
                }
                Boolean fallback = resultSource != null ? resultSource.fallback : Boolean.FALSE;
                event.customData.put("fallback", fallback);
                event.customData.put("fallback_name", resultSource != null ? resultSource.name : null);
                FallbackReason reason;
                String fallbackReason;
                if (resultSource != null && (reason = resultSource.reason) != null) {
                    fallbackReason = reason.value;
                } else {
                    fallbackReason = null;
                }
                event.customData.put("fallback_reason", fallbackReason);
            }
            // The event is sent through EventSendHelper with the sender held by analyticsReporter.
            EventSendHelper.send(analyticsReporter.eventSender, event, "event", event, false);

            // The supplier defers building the description to the logger.
            Logger.debug(() -> describePlacementRequestResult(result));
        }
    }

    /**
     * Entry point; returns a future completed with the PlacementRequestResult or, during a fill
     * cooldown, the earlier result's future. Eligibility is checked first, and a rejected request
     * completes at once with a result that has no winner. Otherwise the networks are grouped, the
     * exchange fallback is prepared, onRequestStarted gets the placement id, and the
     * non-traditional fetches and the waterfall audit start. onWaterfallAuditFinished continues
     * the chain when the audit future completes.
     */
    public final SettableFuture<PlacementRequestResult> requestPlacement(
            Callback<Integer, Void> onRequestStarted,
            Constants.AdType requestedAdType,
            PlacementsHandler placementsHandler
    ) {
        final SettableFuture<PlacementRequestResult> placementRequestFuture = SettableFuture.create();
        clockHelper.getClass();
        long t0 = System.currentTimeMillis();

        SettableFuture.Listener listener = (SettableFuture.Listener<PlacementRequestResult>) (result, throwable) ->
                onPlacementRequestFinished(this, result, throwable);
        // Registered before any path can complete the future, so early rejections are also
        // reported by onPlacementRequestFinished.
        placementRequestFuture.addListener(listener, executorService);

        Constants.AdType adType = placement.getAdType();
        boolean canRequest;
        // Checks run in this order and the first failing one decides: unknown placement, capped
        // placement, ad type mismatch, missing ad unit, then the ad unit's capping rules.
        if (Intrinsics.areEqual(placement, Placement.DUMMY_PLACEMENT)) {
            Logger.debug("PlacementRequest - The requested placement does not exist");
            canRequest = false;
        } else if (placement.isCapped(impressionsStore)) {
            Logger.debug("PlacementRequest - Ad fetch not allowed for placement: \"" + placement.getName()
                    + "\" - id: \"" + placement.getId() + "\"");
            canRequest = false;
        } else if (requestedAdType != adType) {
            Logger.debug("PlacementRequest - The placement type \"" + adType
                    + "\" does not match the requested ad type \"" + requestedAdType + "\"");
            canRequest = false;
        } else if (Intrinsics.areEqual(adUnit, AdUnitConfig.EMPTY)) {
            Logger.debug("PlacementRequest - There are no ad units configured within the requested placement");
            canRequest = false;
        } else {
            boolean adUnitCapped = false;
            // The loop stops at the first capping rule that reports the ad unit as capped.
            for (CappingRule cappingRule : adUnit.cappingRules) {
                if (cappingRule.isCapped(adUnit.id, impressionsStore)) {
                    adUnitCapped = true;
                    break;
                }
            }
            if (!adUnitCapped) {
                canRequest = true;
            } else {
                Logger.debug("PlacementRequest - Ad fetch not allowed for ad unit: \"" + adUnit.name + "\"");
                canRequest = false;
            }
        }

        if (canRequest) {
            int placementId = placement.getId();
            // Banners and test-suite requests always run a fresh request.
            if (adType != Constants.AdType.BANNER && !mediationRequest.isTestSuiteRequest()) {
                // Reuse a previous fill of this placement while its cooldown period is active
                SettableFuture<PlacementRequestResult> auditResultFuture =
                        placementsHandler.getAuditResultFuture(placementId, adType);
                if (auditResultFuture != null) {
                    PlacementRequestResult previousResult = null;
                    // Only a completed earlier future is inspected; one that is still pending,
                    // failed or without a fill is dropped, and a new request runs.
                    if (auditResultFuture.isDone()) {
                        try {
                            previousResult = auditResultFuture.get();
                        } catch (Exception e) {
                            Logger.debug("Error getting the result - " + e);
                            previousResult = null;
                        }
                    }
                    if (previousResult != null && previousResult.isFill()) {
                        String message = String.format(
                                Locale.ENGLISH,
                                "Placement %d for ad type %s has been requested before and has a fill.\n" +
                                        "|Checking for cooldown period...",
                                placementId,
                                adType
                        );
                        Logger.debug(message);

                        clockHelper.getClass();
                        // While the cooldown is active, the earlier future is returned as it is
                        // and placementRequestFuture is left uncompleted. A FILL_COOLDOWN event
                        // reports the fill's age, for example 30000 when the earlier request ended
                        // 30000 before now.
                        if (previousResult.isCooldownActive(System.currentTimeMillis())) {
                            Logger.debug("Cooldown period is still valid - returning existing fill.");
                            AuctionEventLogger reporter = analyticsReporter;
                            reporter.clockHelper.getClass();
                            long age = System.currentTimeMillis() - previousResult.getRequestEndTime();
                            AnalyticsEvent event = reporter.withPlacement(
                                    reporter.eventFactory.create(EventType.FILL_COOLDOWN),
                                    previousResult.getAdType(),
                                    previousResult.getPlacementId()
                            );
                            AuctionEventLogger.addResultInfo(event, previousResult);
                            event.customData.put("age", Long.valueOf(age));
                            // fill_cooldown_time defaults to 120 when the ad unit does not set it.
                            Long fillCooldownTime = (long) ((Number) previousResult.getAdUnit().settings
                                    .get$fairbid_sdk_release("fill_cooldown_time", Integer.valueOf(120))).intValue();
                            event.customData.put("fill_cooldown_time", fillCooldownTime);
                            event.sessionInfo = reporter.sessionInfoProvider.getSessionInfo();
                            EventSendHelper.send(reporter.eventSender, event, "event", event, false);
                        } else {
                            Logger.debug("Cooldown period has expired - proceeding with the request.");
                            // The stored close time for this placement is dropped together with
                            // the expired fill.
                            fullscreenAdCloseTimestampTracker.entries.remove(Integer.valueOf(placementId));
                            auditResultFuture = null;
                        }
                    } else {
                        auditResultFuture = null;
                    }
                }
                if (auditResultFuture != null) {
                    return auditResultFuture;
                }
            }

            // Prepared before onRequestStarted and before the audits begin; onAuctionResult and
            // resolveFallback later read its price, state and markup.
            exchangeFallback.prepare();

            onRequestStarted.apply(placementId);

            // A programmatic model counts as PROGRAMMATIC only when its adapter is a
            // ProgrammaticNetworkAdapter; otherwise it goes to UNSUPPORTED_PROGRAMMATIC, which no
            // stage of this class reads. Models whose type is 4 go to NON_TRADITIONAL and the rest
            // to TRADITIONAL. The LinkedHashMap keeps the groups in first-seen order and each list
            // keeps the ad unit's order. A group with no models has no key, which the stages below
            // treat as an empty list.
            final LinkedHashMap<NetworkGroup, List<NetworkModel>> networksGroupedByType = new LinkedHashMap<>();
            for (NetworkModel model : (Iterable<NetworkModel>) adUnit.networkModels) {
                NetworkGroup networkGroup;
                if (model.isProgrammatic()) {
                    if (adapterPool.getAdapter(model.getName(), false) instanceof ProgrammaticNetworkAdapter) {
                        networkGroup = NetworkGroup.PROGRAMMATIC;
                    } else {
                        Logger.debug("Programmatic implementation for \"" + model.getName()
                                + "\" missing - filtering it from the programmatic bucket...");
                        networkGroup = NetworkGroup.UNSUPPORTED_PROGRAMMATIC;
                    }
                } else if (model.type == 4) {
                    networkGroup = NetworkGroup.NON_TRADITIONAL;
                } else {
                    networkGroup = NetworkGroup.TRADITIONAL;
                }
                List<NetworkModel> group = networksGroupedByType.get(networkGroup);
                if (group == null) {
                    group = new ArrayList<>();
                    networksGroupedByType.put(networkGroup, group);
                }
                group.add(model);
            }

            List<NetworkModel> traditionalNetworks = networksGroupedByType.get(NetworkGroup.TRADITIONAL);
            // The tta setting, 60 by default, is multiplied by 1000, so the default gives an audit
            // timeout of 60000.
            int ttaMillis = ((Number) adUnit.settings.get$fairbid_sdk_release("tta", Integer.valueOf(60))).intValue()
                    * 1000;
            WaterfallAudit.Config builder = new WaterfallAudit.Config(
                    placement,
                    adapterPool,
                    impressionsStore,
                    screenUtils,
                    traditionalNetworks == null ? CollectionsKt.emptyList() : traditionalNetworks,
                    analyticsReporter,
                    fetchResultFactory
            );
            builder.auditTimeout = ttaMillis; // Set audit timeout to be the TTA
            builder.request = mediationRequest;
            builder.clock = clockHelper;
            // Only the traditional models go into the waterfall audit.
            final WaterfallAudit waterfallAudit = new WaterfallAudit(builder);

            List<NetworkModel> nonTraditionalNetworks = networksGroupedByType.get(NetworkGroup.NON_TRADITIONAL);
            final NonTraditionalRequest nonTraditionalRequest = new NonTraditionalRequest(
                    mediationRequest,
                    placement,
                    nonTraditionalNetworks == null ? CollectionsKt.emptyList() : nonTraditionalNetworks,
                    adapterPool,
                    impressionsStore,
                    screenUtils,
                    fetchResultFactory,
                    analyticsReporter,
                    clockHelper,
                    executorService
            );
            Logger.debug(() -> describeWaterfallSetup(this, waterfallAudit, networksGroupedByType));
            // The non-traditional fetches start before the audit, and their results are collected
            // only after the audit has finished, in runNonTraditionalNetworks.
            nonTraditionalRequest.start();

            // A fast first request skips the audit: it sends WATERFALL_AUDIT_SKIPPED and completes
            // the audit future with an empty list, so the merged audit result holds only
            // non-traditional results.
            if (waterfallAudit.mediationRequest.isFastFirstRequest()) {
                AuctionEventLogger reporter = waterfallAudit.reporter;
                MediationRequest auditRequest = waterfallAudit.mediationRequest;
                int defaultAdUnitId = waterfallAudit.placement.getDefaultAdUnit().id;
                AnalyticsEvent skippedEvent = reporter.eventFactory.create(EventType.WATERFALL_AUDIT_SKIPPED);
                Constants.AdType auditAdType = auditRequest.getAdType();
                AnalyticsEvent event = EventHelpers.prepare(auditAdType, "mediationRequest.adType",
                        auditRequest, reporter, skippedEvent, auditAdType);
                event.requestData = AuctionEventLogger.toRequestData(auditRequest);
                event.adUnitData = new AdUnitData(defaultAdUnitId);
                event.sessionInfo = reporter.sessionInfoProvider.getSessionInfo();
                EventSendHelper.send(reporter.eventSender, event, "event", event, false);
                waterfallAudit.resultFuture.set(new ArrayList<>(0));
            } else {
                AuctionEventLogger reporter = waterfallAudit.reporter;
                MediationRequest auditRequest = waterfallAudit.mediationRequest;
                int defaultAdUnitId = waterfallAudit.placement.getDefaultAdUnit().id;
                AnalyticsEvent startedEvent = reporter.eventFactory.create(EventType.WATERFALL_AUDIT_STARTED);
                Constants.AdType auditAdType = auditRequest.getAdType();
                AnalyticsEvent event = EventHelpers.prepare(auditAdType, "mediationRequest.adType",
                        auditRequest, reporter, startedEvent, auditAdType);
                event.requestData = AuctionEventLogger.toRequestData(auditRequest);
                event.adUnitData = new AdUnitData(defaultAdUnitId);
                event.sessionInfo = reporter.sessionInfoProvider.getSessionInfo();
                EventSender eventSender = reporter.eventSender;
                eventSender.send(event, false);
                // EventBus messages are posted only when receivers exist for that message code.
                if (EventBus.hasReceivers(20)) {
                    Handler eventBusMainThread = EventBus.eventBusMainThread;
                    Message message = eventBusMainThread.obtainMessage(20);
                    message.obj = waterfallAudit.placement.getId();
                    eventBusMainThread.sendMessage(message);
                }
                // With entries, the timeout is scheduled before the first fetch; with none,
                // results are published at once and a NO_FILL outcome is posted.
                if (waterfallAudit.entryIterator.hasNext()) {
                    waterfallAudit.scheduleAuditTimeout();
                    waterfallAudit.fetchEntry(waterfallAudit.entryIterator.next(), false);
                } else {
                    waterfallAudit.publishResults();
                    WaterfallAudit.AuditOutcome status = WaterfallAudit.AuditOutcome.NO_FILL;
                    if (EventBus.hasReceivers(17)) {
                        Handler eventBusMainThread = EventBus.eventBusMainThread;
                        Message message = eventBusMainThread.obtainMessage(17);
                        message.arg1 = waterfallAudit.placement.getId();
                        message.obj = status;
                        eventBusMainThread.sendMessage(message);
                    }
                }
            }

            // The listener receives the entry list or the audit error; t0 becomes the start time
            // of both the audit result and the final result.
            SettableFuture<List<NetworkResult>> waterfallAuditFuture = waterfallAudit.resultFuture;
            SettableFuture.Listener auditListener = (SettableFuture.Listener<List>) (entryList, auditError) ->
                    onWaterfallAuditFinished(
                            this,
                            nonTraditionalRequest,
                            t0,
                            networksGroupedByType,
                            placementRequestFuture,
                            entryList,
                            auditError
                    );
            waterfallAuditFuture.addListener(auditListener, executorService);
        } else {
            // The rejected result carries only the placement, ad unit, request and the two times;
            // the listener registered above still reports it.
            clockHelper.getClass();
            long t1 = System.currentTimeMillis();
            placementRequestFuture.set(
                    new PlacementRequestResultImpl(
                            placement,
                            adUnit,
                            mediationRequest,
                            t0,
                            t1,
                            null,
                            null,
                            null,
                            null,
                            null,
                            2016
                    )
            );
        }
        return placementRequestFuture;
    }

    /**
     * Merges the audit's results with the non-traditional networks and picks the audit winner. On
     * the first call it turns every pending non-traditional fetch into a NetworkResult, reading a
     * fetch only if it has finished, and stores the results in previousResults; later calls reuse
     * that list. All results are then sorted by descending CPM, and the first successful one
     * becomes the winner.
     */
    public final WaterfallAuditResult runNonTraditionalNetworks(
            NonTraditionalRequest nonTraditionalNetworksRequest,
            List<NetworkResult> waterfallEntries,
            long t0,
            Throwable waterfallAuditError
    ) {
        clockHelper.getClass();
        // t1 is taken before the collection work and becomes the audit end time.
        long t1 = System.currentTimeMillis();

        // compareAndSet lets only the first call collect the pending fetches, so repeated calls
        // never add duplicates to previousResults.
        if (nonTraditionalNetworksRequest.started.compareAndSet(false, true)) {
            ArrayList previousResults = nonTraditionalNetworksRequest.previousResults;
            LinkedHashMap pendingFetches = nonTraditionalNetworksRequest.pendingFetches;
            ArrayList results = new ArrayList<>();
            for (Map.Entry entry : (Set<Map.Entry>) pendingFetches.entrySet()) {
                NetworkModel model = (NetworkModel) entry.getKey();
                FetchHandle fetchHandle = (FetchHandle) entry.getValue();
                AdapterPool pool = nonTraditionalNetworksRequest.adapterPool;
                String name = model.getName();
                NetworkAdapter networkAdapter;
                synchronized (pool) {
                    // The adapter lookup is synchronized on the pool; a model with no adapter
                    // produces no result.
                    networkAdapter = pool.getAdapter(name, true);
                }
                DemandAdapter adapter = (DemandAdapter) networkAdapter;
                NetworkResult networkResult;
                if (adapter != null) {
                    nonTraditionalNetworksRequest.clockHelper.getClass();
                    long now = System.currentTimeMillis();
                    Logger.debug(
                            "NonTraditionalNetworksRequest - checking fetch result for " +
                                    model.getName() + " instance id " + model.getInstanceId()
                    );

                    nonTraditionalNetworksRequest.fetchResultFactory.clockHelper.getClass();
                    // A fetch that has not finished, or whose get throws, counts as a TIMEOUT
                    // failure.
                    Object fetched = new FetchResult(System.currentTimeMillis(), FetchFailure.TIMEOUT);

                    Future future = fetchHandle.future;
                    if (future.isDone()) {
                        try {
                            fetched = future.get();
                        } catch (Exception e) {
                            Logger.debug("NonTraditionalNetworksRequest - error when getting the fetch result - " + e);
                        }
                    }
                    FetchResult result = (FetchResult) fetched;

                    FetchFailure failure = result.getFetchFailure();
                    RequestFailure requestFailureType = failure != null
                            ? failure.getErrorType()
                            : null;
                    // Timeouts, including the default above, are reported with the time since the
                    // fetch was requested; for example, requested at 4000 and checked at 9000
                    // gives 5000.
                    if (requestFailureType == RequestFailure.TIMEOUT) {
                        long timeSinceFetchRequested =
                                now - fetchHandle.requestedAt;
                        nonTraditionalNetworksRequest.analyticsReporter.recordTimeout(
                                nonTraditionalNetworksRequest.mediationRequest,
                                model,
                                timeSinceFetchRequested,
                                fetchHandle.requestInfo
                        );
                    }

                    // A missing CPM or pricing value from the adapter counts as 0.0, which sorts
                    // such results below any positive CPM.
                    Double cpmValue = adapter.getCpm(model.adType, model.getInstanceId());
                    double pricingValue = 0.0;
                    double cpm;
                    if (cpmValue != null) {
                        cpm = cpmValue;
                    } else {
                        cpm = 0.0;
                    }

                    Double pricingValueResult = adapter.getPricingValue(model.adType, model.getInstanceId());
                    if (pricingValueResult != null) {
                        pricingValue = pricingValueResult;
                    }

                    // A result the mapper does not recognize yields null, and no status is
                    // recorded.
                    WaterfallAudit.EntryStatus entryStatus =
                            EntryStatusMapper.toStatus(result);

                    if (entryStatus != null) {
                        NonTraditionalRequest.recordStatus(model, entryStatus, pricingValue);
                    }

                    String requestId = nonTraditionalNetworksRequest.mediationRequest.getRequestId();

                    // The CPM is stored both as predicted_ecpm and as ecpm_override in the extra
                    // instance data, and the adapter's marketing name becomes the demand source.
                    networkResult = new NetworkResult.Builder(result, model, adapter, requestId)
                            .setPricingValue(pricingValue)
                            .setCpm(cpm)
                            .setExtraInstanceData(
                                    MapsKt.mapOf(
                                            TuplesKt.to("predicted_ecpm", cpm),
                                            TuplesKt.to("ecpm_override", cpm)
                                    )
                            ).setDemandSource(
                                    adapter.getMarketingName()
                            ).build();
                } else {
                    networkResult = null;
                }
                if (networkResult != null) {
                    results.add(networkResult);
                }
            }
            // Appends this call's results to previousResults.
            CollectionsKt.addAll(previousResults, results);
        }

        // Waterfall entries come first in the combined list, and sortedWith is stable, so at equal
        // CPM an audit entry stays ahead of a non-traditional one.
        ArrayList previousResults = nonTraditionalNetworksRequest.previousResults;

        // Order all the networks by their CPMs
        List allResults =
                CollectionsKt.sortedWith(
                        CollectionsKt.plus(
                                waterfallEntries == null ? CollectionsKt.emptyList() : waterfallEntries,
                                previousResults
                        ),
                        new CpmComparator<>()
                );

        NetworkResult waterfallAuditWinner = null;
        // Example: CPMs of 3.0 failed, 2.0 filled and 1.0 filled, sorted in that order, make the
        // 2.0 result the winner; with no successful result the winner is null.
        for (Object entry : allResults) {
            if (((NetworkResult) entry).getFetchResult().isSuccess()) {
                waterfallAuditWinner = (NetworkResult) entry;
                break;
            }
        }

        // Built even when the audit failed, so the request continues with whatever non-traditional
        // results exist.
        WaterfallAuditResult waterfallAuditResult =
                new WaterfallAuditResult(
                        placement,
                        adUnit,
                        mediationRequest,
                        waterfallAuditWinner,
                        t0,
                        t1,
                        allResults
                );

        // Not having a list of waterfall entries means that something blew up in the audit
        if (waterfallEntries == null) {
            Logger.error(
                    "PlacementRequest - Error while evaluating the networks within the waterfall",
                    waterfallAuditError
            );
        }

        // The description is deferred and built only when the logger evaluates it.
        Logger.debug(() -> describeWaterfallAudit(waterfallAuditResult));

        return waterfallAuditResult;
    }

    /**
     * Tries the fallback modes in list order, recursing on the rest of the list until one yields a
     * winner. Ordinal 1 asks the exchange fallback for a filled result when the placement allows
     * it. Ordinals 0 and 2 reuse the audit winner when the placement allows a mediation fallback,
     * and any other ordinal yields nothing. An empty list ends the recursion with a result that
     * has no winner, and the timestamp is taken when a winner is found or the list runs out.
     */
    public final FallbackResult resolveFallback(
            List<? extends FallbackMode> fallbackModes,
            WaterfallAuditResult waterfallAuditResult,
            ExchangeFallback exchangeFallback,
            FallbackReason reason
    ) {
        FallbackMode fallbackMode = CollectionsKt.firstOrNull(fallbackModes);
        FallbackWinner fallbackWinner = null;

        if (fallbackMode != null) {
            int ordinal = fallbackMode.ordinal();
            if (ordinal == 1) {
                // hasMarkup only changes the log message when the exchange fallback is not
                // allowed.
                boolean hasMarkup = exchangeFallback.hasMarkup();
                if (placement.canFallbackToExchange()) {
                    NetworkResult exchangeFallbackResult =
                            exchangeFallback.fetch(mediationRequest, new ExchangeFallbackCallback(this, reason));
                    if (exchangeFallbackResult != null) {
                        if (!exchangeFallbackResult.getFetchResult().isSuccess()) {
                            // No fill or unavailable
                            exchangeFallbackResult = null;
                        }
                        // There is an exchange fallback result - present it
                        if (exchangeFallbackResult != null) {
                            PlacementRequestResult.ResultSource.ExchangeFallback resultSource =
                                    new PlacementRequestResult.ResultSource.ExchangeFallback(reason);
                            // The reason is recorded in the ExchangeFallback source.
                            fallbackWinner = new FallbackWinner(exchangeFallbackResult, resultSource);
                        }
                    }
                } else {
                    Logger.info(
                            "PlacementRequest - Exchange fallback - " +
                                    "'exchange_fallback' flag is false: ".concat(
                                            hasMarkup
                                                    ? "not using the exchange fallback markup"
                                                    : "no exchange fallback markup to be discarded")
                    );
                }
            } else if (ordinal == 0 || ordinal == 2) {
                if (placement.canFallbackToMediation()) {
                    NetworkResult mediationWinnerCandidate = waterfallAuditResult.winner;
                    FetchResult fetchResult;
                    boolean mediationWinnerSuccessful = mediationWinnerCandidate != null
                            && (fetchResult = mediationWinnerCandidate.getFetchResult()) != null
                            && fetchResult.isSuccess();

                    NetworkResult mediationWinner;
                    if (mediationWinnerSuccessful) {
                        Logger.info("PlacementRequest - Waterfall fallback - Falling back to mediation winner.");
                        mediationWinner = waterfallAuditResult.winner;
                    } else {
                        Logger.info("PlacementRequest - Waterfall fallback - there is no TMN fill to fall back to");
                        mediationWinner = null;
                    }

                    if (mediationWinner != null) {
                        // Example: with modes [EXCHANGE, WATERFALL_AFTER_EXCHANGE], no exchange
                        // fill and the exchange still LOADING, the audit winner is returned with a
                        // WaterfallAfterExchange source. In every other case it gets a Fallback
                        // source carrying the reason.
                        boolean exchangeFallbackIsSlowerThanTTA =
                                fallbackMode == FallbackMode.WATERFALL_AFTER_EXCHANGE &&
                                        (exchangeFallback.getState() == ExchangeFallback.State.NOT_LOADED
                                                || exchangeFallback.getState() == ExchangeFallback.State.LOADING);

                        PlacementRequestResult.ResultSource resultSource;
                        if (exchangeFallbackIsSlowerThanTTA) {
                            resultSource =
                                    new PlacementRequestResult.ResultSource.WaterfallAfterExchange();
                        } else {
                            resultSource =
                                    new PlacementRequestResult.ResultSource.Fallback(
                                            reason
                                    );
                        }

                        // Every waterfall fallback winner is reported through requestFallback
                        // before it is returned.
                        analyticsReporter.requestFallback(
                                mediationWinner.getNetworkModel(),
                                adUnit,
                                mediationRequest,
                                resultSource
                        );

                        fallbackWinner = new FallbackWinner(mediationWinner, resultSource);
                    }
                } else {
                    // With the mediation fallback off, the audit winner is not used; this check
                    // only picks the log message.
                    NetworkResult mediationWinner = waterfallAuditResult.winner;
                    boolean hasTMNFill = false;
                    if (mediationWinner != null) {
                        FetchResult fetchResult = mediationWinner.getFetchResult();
                        if (fetchResult != null && fetchResult.isSuccess()) {
                            hasTMNFill = true;
                        }
                    }

                    Logger.info(
                            "PlacementRequest - Waterfall fallback - " +
                                    "'mediation_fallback' flag is false: ".concat(
                                            hasTMNFill
                                                    ? "discarding TMN fill"
                                                    : "no TMN fill to be discarded")
                    );
                }
            }

            if (fallbackWinner != null) {
                clockHelper.getClass();
                long timestamp = System.currentTimeMillis();
                return new FallbackResult(
                        timestamp,
                        fallbackWinner.winner,
                        fallbackWinner.resultSource
                );
            }

            // Moves on to the next mode; for example, [EXCHANGE, WATERFALL_AFTER_EXCHANGE] with no
            // exchange fill recurses on [WATERFALL_AFTER_EXCHANGE].
            return resolveFallback(
                    CollectionsKt.drop(fallbackModes, 1),
                    waterfallAuditResult,
                    exchangeFallback,
                    reason
            );
        }

        // Reached only with an empty list, either because every mode failed or because none was
        // given.
        clockHelper.getClass();
        long timestamp = System.currentTimeMillis();
        return new FallbackResult(timestamp, null, null);
    }

    /**
     * Outcome of resolveFallback: the time resolution ended, which onAuctionResult uses as the
     * request end time, plus the winner and its source, both null when no mode produced a fill.
     */
    @VisibleForTesting
    public static final class FallbackResult {
        public final long timestamp;
        public final NetworkResult winner;
        public final PlacementRequestResult.ResultSource resultSource;

        public FallbackResult(
                long timestamp,
                NetworkResult winner,
                PlacementRequestResult.ResultSource resultSource
        ) {
            this.timestamp = timestamp;
            this.winner = winner;
            this.resultSource = resultSource;
        }
    }

    /**
     * Winner and result source found by one fallback mode, before resolveFallback attaches the
     * timestamp.
     */
    public static final class FallbackWinner {
        public final NetworkResult winner;
        public final PlacementRequestResult.ResultSource resultSource;

        public FallbackWinner(NetworkResult winner, PlacementRequestResult.ResultSource resultSource) {
            this.winner = winner;
            this.resultSource = resultSource;
        }
    }
}
