/*
 * Builds analytics events for placement requests and hands each one to the event sender right
 * away, always with false as the second argument. Network-level reports start from networkEvent,
 * which adds network, request and current session details. Auction-level reports start from
 * auctionEvent, which adds request data, the ad unit and session info. The HTTP-response and
 * timeout reports set only placement, ad unit and custom fields. Each report's own values go into
 * the event's customData.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;
import com.fyber.fairbid.sdk.session.UserSessionTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports what placement requests, their waterfalls and auctions do as analytics events.
 */
public class AuctionEventLogger {
    /**
     * Creates the empty event of a given type that each report then fills in.
     */
    public final AnalyticsEvent.Factory eventFactory;
    public final EventSender eventSender;
    public final UserSessionTracker sessionTracker;
    /**
     * Supplies the session info map that auctionEvent adds. Network events use the session tracker
     * instead.
     */
    public final SessionInfoProvider sessionInfoProvider;
    public final Utils.ClockHelper clockHelper;
    public final TimestampedCache fullscreenAdCloseTimestampTracker;

    public AuctionEventLogger(AnalyticsEvent.Factory eventFactory, EventSender eventSender, UserSessionTracker sessionTracker,
                              SessionInfoProvider sessionInfoProvider, Utils.ClockHelper clockHelper,
                              TimestampedCache fullscreenAdCloseTimestampTracker) {
        this.eventFactory = eventFactory;
        this.eventSender = eventSender;
        this.sessionTracker = sessionTracker;
        this.sessionInfoProvider = sessionInfoProvider;
        this.clockHelper = clockHelper;
        this.fullscreenAdCloseTimestampTracker = fullscreenAdCloseTimestampTracker;
    }

    /**
     * Sets the placement fields on the given event and returns that same event, so creation and
     * tagging fit in one expression.
     */
    public AnalyticsEvent withPlacement(AnalyticsEvent event, Constants.AdType adType, int placementId) {
        event.adType = adType;
        event.placementId = placementId;
        return event;
    }

    /**
     * Returns a new map per call, so an event can add to it without touching another event's
     * details. A null model throws here.
     */
    public static Map<String, Object> describeNetwork(NetworkModel networkModel) {
        Map<String, Object> details = new HashMap<>();
        details.put("network", networkModel.getName());
        details.put("instance_id", networkModel.getInstanceId());
        details.put("pricing_value", networkModel.pricingValue);
        return details;
    }

    /**
     * Reads the id, ad type and placement id from the request into a new map. A null request
     * throws.
     */
    public static Map<String, Object> describeRequest(MediationRequest request) {
        Map<String, Object> details = new HashMap<>();
        details.put("request_id", request.getRequestId());
        details.put("ad_type", request.getAdType());
        details.put("placement_id", request.placementId);
        return details;
    }

    /**
     * The same three keys as describeRequest, in a separate map.
     */
    public static Map<String, Object> toRequestData(MediationRequest request) {
        return describeRequest(request);
    }

    /**
     * A null model gives null instance data instead of throwing, unlike describeNetwork.
     */
    public static Map<String, Object> toInstanceData(NetworkModel networkModel) {
        return networkModel == null ? null : describeNetwork(networkModel);
    }

    /**
     * A missing result gives a null eCPM, not zero, so callers can tell no result apart from a
     * zero price.
     */
    public static Double getEcpm(NetworkResult result) {
        return result == null ? null : result.getCpm();
    }

    /**
     * Fills in request data and the ad unit id from a finished placement result and leaves the
     * event's other fields as they are.
     */
    public static void addResultInfo(AnalyticsEvent event, PlacementRequestResult result) {
        event.requestData = toRequestData(result.getMediationRequest());
        event.adUnitData = new AdUnitData(result.getAdUnit().id);
    }

    /** An event about one network of a request. */
    public AnalyticsEvent networkEvent(EventType type, MediationRequest request, NetworkModel networkModel) {
        // Placement fields come from the request here, not from a Placement object as in
        // auctionEvent.
        AnalyticsEvent event = withPlacement(eventFactory.create(type), request.getAdType(), request.placementId);
        event.networkDetails = describeNetwork(networkModel);
        event.requestDetails = describeRequest(request);
        // The session is taken when the event is built, so later session changes do not reach it.
        event.sessionDetails = sessionTracker.currentSession();
        return event;
    }

    /** An event about an auction of a placement. */
    public AnalyticsEvent auctionEvent(EventType type, Placement placement, AdUnitConfig adUnit, MediationRequest request) {
        // Placement fields come from the Placement object, while request data still comes from the
        // request.
        AnalyticsEvent event = withPlacement(eventFactory.create(type), placement.getAdType(), placement.getId());
        event.requestData = toRequestData(request);
        event.adUnitData = new AdUnitData(adUnit.id);
        // Auction events carry the provider's session info rather than the tracker's current
        // session.
        event.sessionInfo = sessionInfoProvider.getSessionInfo();
        return event;
    }

    /**
     * Reports a filled network fetch. The latency, sync flag and time to impression are all stored
     * as the caller passes them.
     */
    public void reportFill(MediationRequest request, NetworkModel networkModel, long duration, boolean synchronous, long timeToImpression) {
        AnalyticsEvent event = networkEvent(EventType.TPN_FETCH_FILL, request, networkModel);
        event.customData.put("latency", duration);
        event.customData.put("synchronous", synchronous);
        event.customData.put("time_to_impression", timeToImpression);
        eventSender.send(event, false);
    }

    public void reportFailure(MediationRequest request, NetworkModel networkModel, long duration, boolean synchronous,
                              long timeToImpression, String errorMessage) {
        // A no-fill report stores the latency, sync flag and the caller's error message.
        AnalyticsEvent event = networkEvent(EventType.TPN_FETCH_NO_FILL, request, networkModel);
        event.customData.put("latency", duration);
        event.customData.put("synchronous", synchronous);
        event.customData.put("error_message", errorMessage);
        eventSender.send(event, false);
    }

    /**
     * Reports a traditional network's fetch timeout with only the latency and sync flag.
     */
    public void reportTimeout(MediationRequest request, NetworkModel networkModel, long duration, boolean synchronous) {
        AnalyticsEvent event = networkEvent(EventType.TPN_FETCH_TIMEOUT, request, networkModel);
        event.customData.put("latency", duration);
        event.customData.put("synchronous", synchronous);
        eventSender.send(event, false);
    }

    /**
     * The caller's reason is stored as given.
     */
    public void reportUnsupported(MediationRequest request, NetworkModel networkModel, String reason) {
        AnalyticsEvent event = networkEvent(EventType.TPN_FETCH_UNSUPPORTED, request, networkModel);
        event.customData.put("reason", reason);
        eventSender.send(event, false);
    }

    public void reportAdapterError(MediationRequest request, NetworkModel networkModel, AdapterStatus adapterStatus) {
        AnalyticsEvent event = networkEvent(EventType.TPN_FETCH_ADAPTER_ERROR, request, networkModel);
        // String.valueOf turns a null status into the text "null" rather than a null entry.
        event.customData.put("adapter_status", String.valueOf(adapterStatus));
        eventSender.send(event, false);
    }

    public void recordTimeout(MediationRequest request, NetworkModel networkModel, long timeSinceRequested, Object requestInfo) {
        // A separate event type from reportTimeout. The time since request is stored as latency
        // and requestInfo as given.
        AnalyticsEvent event = networkEvent(EventType.NON_TRADITIONAL_FETCH_TIMEOUT, request, networkModel);
        event.customData.put("latency", timeSinceRequested);
        event.customData.put("request_info", requestInfo);
        eventSender.send(event, false);
    }

    public void requestFallback(NetworkModel networkModel, AdUnitConfig adUnit, MediationRequest request,
                                PlacementRequestResult.ResultSource resultSource) {
        // Starts as a network event and then also gets the ad unit, which plain network events
        // lack.
        AnalyticsEvent event = networkEvent(EventType.FALLBACK_REQUESTED, request, networkModel);
        event.adUnitData = new AdUnitData(adUnit.id);
        event.customData.put("fallback_name", resultSource.name);
        // A source without a reason writes a null fallback_reason. Otherwise the reason's value is
        // reported.
        event.customData.put("fallback_reason", resultSource.reason != null ? resultSource.reason.value : null);
        eventSender.send(event, false);
    }

    public void trackRequestSent(MediationRequest request, long auditTimeMillis, Placement placement, WaterfallAuditResult auditResult,
                                 boolean isFallback) {
        // The ad unit comes from the waterfall audit result, not from a separate argument.
        AnalyticsEvent event = auctionEvent(EventType.AUCTION_REQUEST_SENT, placement, auditResult.adUnit, request);
        event.customData.put("audit_time", auditTimeMillis);
        event.customData.put("fallback", isFallback);
        eventSender.send(event, false);
    }

    public void trackHttpResponse(MediationRequest request, AdUnitConfig adUnit, long requestTimeMillis, int statusCode, boolean isFallback) {
        // Carries no request data, network details or session fields, only the placement, ad unit
        // and the caller's latency, status and fallback flag.
        AnalyticsEvent event = withPlacement(eventFactory.create(EventType.AUCTION_HTTP_RESPONSE), request.getAdType(), request.placementId);
        event.adUnitData = new AdUnitData(adUnit.id);
        event.customData.put("latency", requestTimeMillis);
        event.customData.put("status_code", statusCode);
        event.customData.put("fallback", isFallback);
        eventSender.send(event, false);
    }

    public void trackFill(Placement placement, AdUnitConfig adUnit, MediationRequest request) {
        // A fill needs nothing beyond the auction event itself, so it is sent with empty
        // customData.
        eventSender.send(auctionEvent(EventType.AUCTION_FILL, placement, adUnit, request), false);
    }

    public void trackNoFill(Placement placement, AdUnitConfig adUnit, MediationRequest request, boolean isFallback) {
        // Marks whether the auction was a fallback one.
        AnalyticsEvent event = auctionEvent(EventType.AUCTION_NO_FILL, placement, adUnit, request);
        event.customData.put("fallback", isFallback);
        eventSender.send(event, false);
    }

    public void trackNoFillAuction(Placement placement, AdUnitConfig adUnit, MediationRequest request, AuctionData auctionData, String message) {
        // Adds the answer's type name and the message. Unlike trackInvalidAuction, this variant
        // carries no fallback flag.
        AnalyticsEvent event = auctionEvent(EventType.AUCTION_NO_FILL_INVALID, placement, adUnit, request);
        event.customData.put("ad_type", auctionData.type.name());
        event.customData.put("error_message", message);
        eventSender.send(event, false);
    }

    public void trackInvalidAuction(Placement placement, AdUnitConfig adUnit, MediationRequest request, AuctionData auctionData,
                                    String message, boolean isFallback) {
        // Same custom fields as the no-fill variant plus the fallback flag, under its own event
        // type.
        AnalyticsEvent event = auctionEvent(EventType.AUCTION_INVALID, placement, adUnit, request);
        event.customData.put("ad_type", auctionData.type.name());
        event.customData.put("error_message", message);
        event.customData.put("fallback", isFallback);
        eventSender.send(event, false);
    }

    public void trackEmptyResponse(Placement placement, AdUnitConfig adUnit, MediationRequest request) {
        // Like trackFill, sent with no custom fields.
        eventSender.send(auctionEvent(EventType.AUCTION_EMPTY_RESPONSE, placement, adUnit, request), false);
    }

    public void trackTimeout(MediationRequest request, AdUnitConfig adUnit, long requestTimeMillis, int timeoutSeconds, boolean isFallback) {
        AnalyticsEvent event = withPlacement(eventFactory.create(EventType.AUCTION_TIMEOUT), request.getAdType(), request.placementId);
        event.adUnitData = new AdUnitData(adUnit.id);
        event.customData.put("latency", requestTimeMillis);
        // The timeout is stored in seconds as received, while latency is in milliseconds. A
        // 5-second limit hit after 5012 ms reports timeout 5 and latency 5012.
        event.customData.put("timeout", timeoutSeconds);
        event.customData.put("fallback", isFallback);
        eventSender.send(event, false);
    }

    public void trackAuctionError(Placement placement, AdUnitConfig adUnit, MediationRequest request, long startTimeMillis, int statusCode,
                                  String message, boolean isFallback) {
        AnalyticsEvent event = auctionEvent(EventType.AUCTION_ERROR, placement, adUnit, request);
        // Latency is measured here against the wall clock, unlike other reports that take it from
        // the caller. A start of 1000 and a current time of 1450 report 450.
        event.customData.put("latency", System.currentTimeMillis() - startTimeMillis);
        event.customData.put("status_code", statusCode);
        event.customData.put("error_message", message);
        event.customData.put("fallback", isFallback);
        eventSender.send(event, false);
    }
}
