/*
 * Runs one marketplace auction for a placement and turns the exchange's HTTP reply into a result
 * on a shared future. The caller starts with requestAuction, which stamps the start time and hands
 * control to sendAuctionRequest. That method waits for the programmatic network adapters to start
 * and collects their session info. It then builds the JSON request body in independent sections,
 * fires the HTTP call on the executor and attaches a listener to a timeout-wrapped response
 * future. The listener runs onAuctionResponse, which classifies the reply, reports analytics,
 * posts an auction-finished event and completes auctionResultFuture. Every outcome (fill, no fill,
 * invalid reply, timeout or error) lands on that one future, which requestAuction returns to the
 * caller.
 */
package com.fyber.offerwall

import android.text.TextUtils
import android.util.Pair
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.http.FairBidHttpUtils
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.DefaultUserAgentProvider
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.TrackingIDsUtils
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkInfo
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.ads.PMNAd
import com.fyber.fairbid.sdk.mediation.adapter.marketplace.MarketplaceAdapter
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.fairbid.user.Gender
import com.fyber.fairbid.user.UserInfo
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the inputs for a single auction request. The outcome is delivered only through
 * auctionResultFuture, which the caller supplies and requestAuction returns. Each path in
 * onAuctionResponse either sets that future or sets an exception on it.
 */
class AuctionRequester(
    val mediationRequest: MediationRequest,
    val programmaticNetworks: List<NetworkModel>,
    val placement: Placement,
    val adUnit: AdUnitConfig,
    val exchangeData: Map<String, Any>,
    val adapterPool: AdapterPool,
    val executor: ScheduledExecutorService,
    val clockHelper: Utils.ClockHelper,
    idUtils: AuctionIdUtils,
    analyticsReporter: AuctionEventLogger,
    val isFallback: Boolean,
    val isDemoTest: Boolean,
    auctionLogOverride: AuctionLog?,
    val auctionResultFuture: SettableFuture<AbstractRangeSpec>
) {

    val idUtils: AuctionIdUtils = idUtils

    val analyticsReporter: AuctionEventLogger = analyticsReporter

    /**
     * The injected log wins when it is given. Otherwise a log is built here that takes this
     * requester as its context for formatted adapter messages.
     */
    val auctionLog = auctionLogOverride ?: AuctionLog(
        "AuctionAgent",
        this,
        AdapterLogMessageFormatter(this)
    )

    /**
     * Set by requestAuction before the request goes out. onAuctionResponse uses it for request
     * durations and result timestamps, and sendAuctionRequest uses it for the audit time, so both
     * rely on requestAuction having run first.
     */
    var startTimeMillis = 0L

    /**
     * Called once per request by the listener on the timeout-wrapped future. Either response or
     * throwable carries the outcome. The response is handled first, then the throwable, and a
     * final check reports an error when both are null.
     */
    private fun onAuctionResponse(
        responseHandler: AuctionResponseHandler,
        programmaticNetworkInfoList: List<ProgrammaticNetworkInfo>,
        timeoutSeconds: Int,
        response: AuctionResponse?,
        throwable: Throwable?
    ) {
        val endTimeMillis = System.currentTimeMillis()
        // For example, a start of 1000 and an end of 1350 give a request time of 350 ms. The same
        // value is used for HTTP-response and timeout tracking below.
        val requestTimeMillis = endTimeMillis - startTimeMillis
        response?.let {
            analyticsReporter.trackHttpResponse(
                mediationRequest,
                adUnit,
                requestTimeMillis,
                it.statusCode,
                isFallback
            )
            // A 204 status counts as a no fill even when a body is present. The future gets a
            // NoFillResult rather than an exception, so callers can tell a no fill apart from a
            // failure.
            if (it.statusCode == 204) {
                sendAuctionFinishedEvent(
                    placement.getId(),
                    AuctionStatus.NO_FILL
                )
                auctionLog.log("Request success - returned `no fill` response - 204")
                analyticsReporter.trackNoFill(placement, adUnit, mediationRequest, isFallback)
                auctionResultFuture.set(
                    NoFillResult(
                        startTimeMillis, endTimeMillis
                    )
                )
            } else if (it.body.length() > 0) {
                auctionLog.logFormatted(
                    "Request success - returned status code -> %d - response -> %s",
                    it.statusCode, it.body.toString()
                )
                val auctionData = with(it) {
                    // The ad type comes from a response header, not the body. A header of "11"
                    // parses to 11 and maps to PMN. A missing, empty or non-numeric header such as
                    // "abc" becomes null and maps to UNKNOWN.
                    val adTypeHeader = headers["X-IA-Ad-Type"]
                    val adType = (if (!adTypeHeader.isNullOrEmpty()) {
                        try {
                            Integer.parseInt(adTypeHeader)
                        } catch (e: NumberFormatException) {
                            null
                        }
                    } else {
                        null
                    })
                        .let { adTypeNumber ->
                            // numeric ad types sent by the exchange
                            when (adTypeNumber) {
                                4, 6, 8, 15 -> AuctionData.Type.DTX
                                11 -> AuctionData.Type.PMN
                                14 -> AuctionData.Type.TMN
                                else -> AuctionData.Type.UNKNOWN
                            }
                        }
                    // A missing or non-numeric session timeout header gives null rather than
                    // throwing.
                    val sessionTimeout = headers["X-IA-SESSION-TIMEOUT"]?.toLongOrNull()
                    val body = body
                    // With org.json, optString returns an empty string for a missing key, so an
                    // absent tracking URL becomes "" and not null.
                    val trackingUrls = when (body) {
                        null -> TrackingUrls.NO_TRACKING
                        else -> {
                            val impressionUrl = body.optString("impression")
                            val clickUrl = body.optString("click")
                            val completionUrl = body.optString("completion")
                            TrackingUrls(impressionUrl, clickUrl, completionUrl)
                        }
                    }
                    // A missing "auction" object or "pricing_value" leaves the price at 0.0.
                    val price = Utils.getJSONEntryOrEmpty(body, "auction").optDouble("pricing_value", 0.0)

                    // The TMN type is built only from tracking URLs, price and headers. The other
                    // types also read the "ad" presence flag, the "auction" object and the ad
                    // markup.
                    when (adType) {
                        AuctionData.Type.TMN -> AuctionData.Tmn(
                            trackingUrls,
                            price,
                            adType,
                            headers,
                            sessionTimeout,
                            System.currentTimeMillis()
                        )
                        else -> {
                            val hasAd = body.has("ad")
                            val auctionJson = body.optJSONObject("auction")
                            val markup = Utils.getJSONEntryOrEmpty(body, "ad").optString("markup", "")
                            when (adType) {
                                AuctionData.Type.DTX -> AuctionData.Dtx(
                                    trackingUrls,
                                    headers["X-IA-Adomain"],
                                    headers["X-IA-Creative-ID"],
                                    headers["X-IA-Campaign-ID"],
                                    headers["X-IA-AdNetwork"],
                                    price,
                                    hasAd,
                                    auctionJson,
                                    adType,
                                    markup,
                                    headers,
                                    sessionTimeout,
                                    System.currentTimeMillis()
                                )
                                AuctionData.Type.PMN -> {
                                    val pmnJson = Utils.getJSONEntryOrEmpty(body, "pmn")
                                    AuctionData.Pmn(
                                        trackingUrls,
                                        pmnJson,
                                        price,
                                        hasAd,
                                        auctionJson,
                                        adType,
                                        markup,
                                        headers,
                                        sessionTimeout,
                                        System.currentTimeMillis()
                                    )
                                }
                                else -> AuctionData.Unknown(System.currentTimeMillis())
                            }
                        }
                    }
                }

                val type = auctionData.type
                // Validity is decided by the AuctionData instance itself. This method only
                // branches on the result and forwards its message.
                val validation = auctionData.validation
                if (!validation.isValid) {
                    sendAuctionFinishedEvent(
                        placement.getId(),
                        AuctionStatus.ERROR
                    )
                    // reporting depends on the declaration position of the type
                    when (type.ordinal) {
                        0 -> analyticsReporter.trackNoFillAuction(
                            placement, adUnit, mediationRequest, auctionData, validation.message
                        )
                        2 -> analyticsReporter.trackInvalidAuction(
                            placement,
                            adUnit,
                            mediationRequest,
                            auctionData,
                            validation.message,
                            isFallback
                        )
                        3 -> analyticsReporter.trackEmptyResponse(
                            placement, adUnit, mediationRequest
                        )
                        else -> Unit
                    }
                    // An invalid reply always fails the future with the validation message,
                    // whichever analytics branch ran.
                    auctionResultFuture.setException(AuctionException.InvalidResponse(validation.message))
                } else {
                    // This is taken after parsing, so the fill results carry a finish time that
                    // includes parse time. The earlier endTimeMillis covers only the network round
                    // trip.
                    val finishTime = System.currentTimeMillis()
                    sendAuctionFinishedEvent(placement.getId(), AuctionStatus.FILL)
                    // The FILL event is posted before the type is checked, so it is sent even if
                    // building the PMN ad below fails. In this method only the TMN branch calls
                    // trackFill.
                    when (type) {
                        AuctionData.Type.TMN -> {
                            analyticsReporter.trackFill(placement, adUnit, mediationRequest)
                            auctionResultFuture.set(AuctionAdResponse(auctionData.trackingUrls, startTimeMillis, finishTime, auctionData))
                        }
                        AuctionData.Type.PMN -> {
                            try {
                                // Builds the programmatic ad from the markup, the "pmn" JSON and
                                // the price. The session infos gathered before the request are
                                // passed in with them.
                                val pmnAd = PMNAd.create(
                                    auctionData.markup,
                                    auctionData.pmnJson,
                                    auctionData.price,
                                    programmaticNetworkInfoList
                                )
                                auctionResultFuture.set(
                                    PmnFillResult(
                                        pmnAd,
                                        programmaticNetworks,
                                        startTimeMillis,
                                        finishTime,
                                        auctionData
                                    )
                                )
                            } catch (e: JSONException) {
                                analyticsReporter.trackNoFillAuction(
                                    placement, adUnit, mediationRequest, auctionData,
                                    "There was a problem parsing the json for a programmatic response"
                                )
                                auctionResultFuture.setException(AuctionException.ProgrammaticParse())
                            } catch (e: Exception) {
                                val message = e.message ?: ""
                                analyticsReporter.trackNoFillAuction(
                                    placement, adUnit, mediationRequest, auctionData, message
                                )
                                auctionResultFuture.setException(AuctionException.ProgrammaticFailed(message))
                            }
                        }
                        AuctionData.Type.DTX -> {
                            // The DTX bid keeps the raw body and headers rather than the parsed
                            // fields.
                            val dtxBid = DtxBid(it.body, it.headers, auctionData.price)
                            auctionResultFuture.set(
                                DtxFillResult(
                                    dtxBid,
                                    startTimeMillis,
                                    finishTime,
                                    auctionData
                                )
                            )
                        }
                        else -> Unit
                    }
                }
            } else {
                analyticsReporter.trackEmptyResponse(placement, adUnit, mediationRequest)
                auctionLog.logFormatted(
                    "Request finish - returned status code -> %s - empty response",
                    it.statusCode
                )
                // When the handler has no URL, the empty-response exception gets an empty string.
                auctionResultFuture.setException(AuctionException.EmptyResponse(responseHandler.url ?: ""))
            }
        }
        throwable?.let {
            // For a timeout, the cause is used when present and cast to TimeoutException.
            // Otherwise a new TimeoutException is built from the wrapper's message.
            if (FutureUtils.isTimeoutException(it)) {
                auctionLog.log("Auction request timed out after $timeoutSeconds seconds")
                val timeoutException =
                    it.cause?.let { cause -> cause as TimeoutException } ?: TimeoutException(
                        it.message
                    )
                // The TIMEOUT event and the timeout tracking run only when setException returns
                // true. That means nothing else has completed the future first.
                if (auctionResultFuture.setException(AuctionException.Timeout(timeoutException))) {
                    sendAuctionFinishedEvent(
                        placement.getId(),
                        AuctionStatus.TIMEOUT
                    )
                    analyticsReporter.trackTimeout(
                        mediationRequest,
                        adUnit,
                        requestTimeMillis,
                        timeoutSeconds,
                        isFallback
                    )
                }
            } else {
                auctionLog.logFormatted(
                    "Auction - exception performing the request %s",
                    it.localizedMessage
                )
                // As with the timeout, the error event and tracking run only when this call
                // actually completed the future.
                if (auctionResultFuture.setException(
                        AuctionException.fromThrowable(
                            it
                        )
                    )
                ) {
                    sendAuctionFinishedEvent(
                        placement.getId(),
                        AuctionStatus.ERROR
                    )
                    // What gets reported depends on the wrapped cause. A response exception
                    // reports its own status code. A body-parse exception is reported as an HTTP
                    // response followed by an empty response. Any other cause uses the handler's
                    // status code and the throwable's message.
                    when (val cause = it.cause) {
                        is AuctionResponseException -> {
                            analyticsReporter.trackAuctionError(
                                placement,
                                adUnit,
                                mediationRequest,
                                startTimeMillis,
                                cause.statusCode,
                                cause.message ?: "",
                                isFallback
                            )
                        }
                        is AuctionBodyParseException -> {
                            analyticsReporter.trackHttpResponse(
                                mediationRequest,
                                adUnit,
                                requestTimeMillis,
                                cause.statusCode,
                                isFallback
                            )
                            analyticsReporter.trackEmptyResponse(placement, adUnit, mediationRequest)
                        }
                        else -> {
                            analyticsReporter.trackAuctionError(
                                placement,
                                adUnit,
                                mediationRequest,
                                startTimeMillis,
                                responseHandler.statusCode,
                                it.message ?: "",
                                isFallback
                            )
                        }
                    }
                }
            }
        }
        // When there is neither a response nor a throwable, an error is reported with the
        // handler's status and URL, but the result future is not touched here.
        if (response == null && throwable == null) {
            analyticsReporter.trackAuctionError(
                placement,
                adUnit,
                mediationRequest,
                startTimeMillis,
                responseHandler.statusCode,
                responseHandler.url!!,
                isFallback
            )
        }
    }

    /**
     * Public entry point. The returned future is the same instance passed to the constructor, and
     * it completes later on the executor once the HTTP reply or the timeout arrives.
     */
    fun requestAuction(
        auctionEndpoint: String,
        requestTimeoutSeconds: Int,
        auditResult: WaterfallAuditResult,
        disableMarketplace: Boolean,
        userSessionTracker: UserSessionTracker,
        trackingIDsUtils: TrackingIDsUtils,
        privacyStore: PrivacyStore,
        isChild: Boolean
    ): SettableFuture<AbstractRangeSpec> {
        startTimeMillis = System.currentTimeMillis()
        auctionLog.log("go")
        // Runs synchronously on the calling thread up to the point where the HTTP request is
        // triggered. That includes blocking while the programmatic adapters start.
        sendAuctionRequest(
            auctionEndpoint,
            requestTimeoutSeconds,
            auditResult,
            disableMarketplace,
            userSessionTracker,
            trackingIDsUtils,
            privacyStore,
            isChild
        )
        return auctionResultFuture
    }

    /**
     * Builds and sends the auction request. The PMN session infos gathered first are used twice:
     * they go into the "pmn_bids" body field and they are captured by the response listener for
     * building PMN ads.
     */
    fun sendAuctionRequest(
        auctionEndpoint: String,
        requestTimeoutSeconds: Int,
        auditResult: WaterfallAuditResult,
        disableMarketplace: Boolean,
        userSessionTracker: UserSessionTracker,
        trackingIDsUtils: TrackingIDsUtils,
        privacyStore: PrivacyStore,
        isChild: Boolean
    ) {
        val auctionResponseFuture = SettableFuture.create<AuctionResponse>()
        // The HTTP response handler completes this timeout-wrapped future. Its listener, added at
        // the end, is what eventually calls onAuctionResponse.
        val timeoutFuture = FutureUtils.withTimeout(
            auctionResponseFuture,
            executor,
            requestTimeoutSeconds.toLong(),
            TimeUnit.SECONDS
        )

        // Programmatic adapters have to be started before their session info can be read
        val pmnNetworkInfos = ArrayList<ProgrammaticNetworkInfo>()
        val programmaticAdapters = ArrayList<Pair<NetworkAdapter, NetworkModel>>()
        val programmaticAdapterStartedFutures = ArrayList<SettableFuture<Boolean>>()

        val adType = mediationRequest.getAdType()
        for (networkModel in programmaticNetworks) {
            val instanceId = networkModel.getInstanceId()
            // The pool is locked only for the duration of the lookup. A null result means no
            // adapter exists for that network name, and the network is skipped without a log line.
            val networkAdapter = synchronized(adapterPool) {
                adapterPool.findAdapter(networkModel.getName(), true)
            }

            if (networkAdapter == null) {
                continue
            }

            // Adapters that are not programmatic, or that reject this instance and request, are
            // logged and skipped. They are never waited on below.
            if (networkAdapter !is ProgrammaticNetworkAdapter || !networkAdapter.supportsProgrammatic(
                    instanceId,
                    mediationRequest
                )
            ) {
                auctionLog.logFormatted(
                    "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but does not support it!",
                    networkModel.getName(),
                    networkAdapter.getInstanceNameResource(),
                    instanceId,
                    adType
                )
                continue
            }

            programmaticAdapters.add(Pair<NetworkAdapter, NetworkModel>(networkAdapter, networkModel))
            programmaticAdapterStartedFutures.add(networkAdapter.getTimeoutConstrainedAdapterStartedFuture())
        }

        try {
            // Blocks the calling thread until every collected start future completes. If this wait
            // throws, the whole collection loop is skipped and the request goes out with an empty
            // PMN list.
            FutureUtils.allAsList(programmaticAdapterStartedFutures, executor).get()

            for (adapterAndNetwork in programmaticAdapters) {
                val networkModel = adapterAndNetwork.second
                val networkAdapter = adapterAndNetwork.first
                try {
                    val programmaticAdapter = networkAdapter as ProgrammaticNetworkAdapter
                    // A false start result is logged as not started. An exception thrown here or
                    // later for this adapter is caught per adapter, so the other adapters are
                    // still processed.
                    if (networkAdapter.getTimeoutConstrainedAdapterStartedFuture().get()) {
                        val fetchConstraints =
                            programmaticAdapter.programmaticFetchConstraintsWhileShowing()
                        val onScreenAdTracker =
                            programmaticAdapter.onScreenAdTracker
                        val marketingName =
                            programmaticAdapter.getMarketingName()

                        // A network whose fetch policy forbids requesting while an ad is on screen
                        // is left out of the auction.
                        if (!ProgrammaticFetchPolicy.canFetch(
                                fetchConstraints,
                                onScreenAdTracker,
                                networkModel.getInstanceId(),
                                networkModel.adType,
                                marketingName
                            )
                        ) {
                            auctionLog.logFormatted(
                                "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but the adapter does not support requesting while showing!",
                                networkModel.getName(),
                                networkAdapter.getInstanceNameResource(),
                                networkModel.getInstanceId(),
                                adType
                            )
                            continue
                        }

                        val networkInfo: ProgrammaticSessionInfo? =
                            programmaticAdapter.getProgrammaticSessionInfo(
                                networkModel,
                                mediationRequest
                            )

                        // Adapters that return no session info are dropped without a log line.
                        if (networkInfo != null) {
                            pmnNetworkInfos.add(
                                createProgrammaticNetworkInfo(
                                    networkModel,
                                    networkInfo,
                                    networkAdapter,
                                    adType
                                )
                            )
                        }
                    } else {
                        auctionLog.logFormatted(
                            "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but the adapter is not started!",
                            networkModel.getName(),
                            networkAdapter.getInstanceNameResource(),
                            networkModel.getInstanceId(),
                            adType
                        )
                    }
                } catch (t: Exception) {
                    auctionLog.logFormatted(
                        "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but the adapter is not started %s!",
                        networkModel.getName(),
                        networkAdapter.getInstanceNameResource(),
                        networkModel.getInstanceId(),
                        adType,
                        if (FutureUtils.isTimeoutException(t))
                            "yet"
                        else
                            "- error message ->" + t.message
                    )
                }
            }
        } catch (t: Exception) {
            auctionLog.log("Something wrong happened while waiting for the adapters to start")
        }

        val marketplaceAdapter =
            adapterPool.getAdapter(Network.FYBERMARKETPLACE.getCanonicalName()) as MarketplaceAdapter?
        val placementId = placement.getId()
        // The marketplace adapter and its auction parameters are asserted non-null. If either is
        // missing, this method throws before any request is built.
        val auctionParams =
            marketplaceAdapter!!.marketplaceBridge.getAuctionParameters(placementId.toString())
        userSessionTracker.trackAuction()
        auctionParams!!
        val unitId = adUnit.unitId
        val requestBodyJson = JSONObject()
        // Each body section is built inside its own runCatching. A JSON failure logs an error and
        // omits only that section, and the request is still sent.
        runCatching {
            JSONObject().run {
                // Age is sent only when known and non-negative. Gender is sent only for MALE or
                // FEMALE, so any other value leaves the key out.
                UserInfo.getAgeFromBirthdate()?.takeIf { it >= 0 }?.let { put("age", it) }
                UserInfo.getGender().takeIf { it == Gender.MALE || it == Gender.FEMALE }?.let { put("gender", it.code) }
                // COPPA applies when either the global user info or the caller's isChild flag says
                // so. is_child reflects only the caller's flag.
                put("coppa_applies", UserInfo.isChild() || isChild)
                put("is_child", isChild)

                // A non-empty system property adds a distributor id for test environments.
                System.getProperty("fairbid.exchange.testEnvironmentConfiguration.portal")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { put("distributor_id", it) }

                // The advertising info may be null. Then the advertising id is sent as an explicit
                // JSON null, and do_not_track falls back to the auction parameters.
                val advertisingInfo = idUtils.getAdvertisingInfo(500L)

                put("bundle_id", auctionParams.bundleId)
                put(
                    "android_advertising_id",
                    advertisingInfo?.adId ?: JSONObject.NULL
                )

                val appSetIdInfo = idUtils.getAppSetId(500L)
                // The app set id and its scope are sent together, and only when the id is
                // non-empty.
                if (appSetIdInfo != null && appSetIdInfo.appSetId.isNotEmpty()) {
                    put("app_set_id", appSetIdInfo.appSetId)
                    put("app_set_id_scope", appSetIdInfo.appSetIdScope)
                }

                put("publisher_supplied_user_id", UserInfo.getRawUserId())
                put("install_id", trackingIDsUtils.getInstallId())
                put("sdk_session_id", trackingIDsUtils.getSdkSessionId())
                put("disable_marketplace", disableMarketplace)

                val gdprPrivacyConsent = PrivacyStore.consentToInt(privacyStore.getGdprConsent())
                put("privacy", JSONObject()
                    .apply {
                        // -1 means no consent value is known
                        if (gdprPrivacyConsent != -1) {
                            // A consent of 1 becomes true and any other known value becomes false.
                            // The LGPD value below follows the same rule.
                            put("gdpr_privacy_consent", gdprPrivacyConsent == 1)
                        }
                        put("gdpr_consent_string", privacyStore.gdprPrefs.getString("gdpr_consent_string", null))
                        put("us_privacy", privacyStore.usPrivacyPrefs.getString("IABUSPrivacy_String", null))
                        val lgpdPrivacyConsent = PrivacyStore.consentToInt(privacyStore.getLgpdConsent())
                        if (lgpdPrivacyConsent != -1) {
                            put("lgpd_privacy_consent", lgpdPrivacyConsent == 1)
                        }

                        // The advertising info's limit-ad-tracking flag takes precedence over the
                        // value in the auction parameters.
                        val doNotTrack: Boolean =
                            if (advertisingInfo != null) advertisingInfo.limitAdTracking else auctionParams.doNotTrack
                        put("do_not_track", doNotTrack)
                    })
                requestBodyJson.put("client_params", this)
            }
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting client params to json", it)
        }

        runCatching {
            JSONObject()
                .apply {
                    // The API, protocol and MIME lists are added only when present. A missing list
                    // omits the key rather than sending an empty array.
                    auctionParams.supportedApis?.let {
                        put("api", JSONArray(it))
                    }

                    auctionParams.supportedProtocols?.let {
                        put("protocols", JSONArray(it))
                    }

                    auctionParams.supportedMimes?.let {
                        put("mimes", JSONArray(it))
                    }

                }.let {
                    requestBodyJson.put("sdk_params", it)
                }
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting sdk params to json", it)
        }

        runCatching {
            JSONObject()
                .apply {
                    put("height", auctionParams.height)
                    put("width", auctionParams.width)
                    put("language", auctionParams.language)
                    put("device_model", auctionParams.deviceModel)
                    put("framework_name", Framework.framework)

                    auctionParams.inputLanguages?.let {
                        put("input_languages", JSONArray(it))
                    }

                }.let {
                    requestBodyJson.put("device_params", it)
                }
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting device params to json", it)
        }

        runCatching {
            JSONObject()
                .apply {
                    put("mobile_country_code", auctionParams.mobileCountryCode)
                    put("mobile_network_code", auctionParams.mobileNetworkCode)
                    put("network", auctionParams.network)
                    put("latitude_longitude", auctionParams.latitudeLongitude)
                    put("vertical_accuracy", auctionParams.verticalAccuracy)
                    put("horizontal_accuracy", auctionParams.horizontalAccuracy)
                    put("time_accuracy", auctionParams.timeAccuracy)
                    put("carrier", auctionParams.carrier)

                }.let {
                    requestBodyJson.put("location_params", it)
                }
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting location params to json", it)
        }

        runCatching {
            JSONObject()
                .apply {
                    // A system property equal to "PMN_ENABLED" requests demand test ads. The
                    // isDemoTest flag further down can set the same key.
                    if (System.getProperty("fairbid.exchange.testEnvironmentConfiguration.pmnTestMode") == "PMN_ENABLED") {
                        put("demand_test_ad", true)
                    }
                    put("version", "2.2.0-fairbid-android-3.43.0")
                    // secure is 0 when the app permits cleartext traffic and 1 otherwise.
                    put("secure", if (FairBidHttpUtils.isCleartextPermitted()) 0 else 1)
                    put("supported_types_bitwise", auctionParams.supportedTypesBitwise)
                    put("ad_request_id", mediationRequest.getRequestId())
                }.let {
                    requestBodyJson.put("request_params", it)
                }
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting client params to json", it)
        }

        runCatching {
            JSONObject()
                .apply {
                    put("app_version", auctionParams.appVersion)
                    put("placement_id", placementId)
                    put("unit_id", unitId)

                }.let {
                    requestBodyJson.put("unit_params", it)
                }
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting unit params to json", it)
        }

        runCatching {
            JSONObject()
                .apply {

                    // Mediation bids come from the waterfall audit. PMN bids come from the session
                    // infos collected above, so that collection must finish before this point.
                    put("mediation_bids", AuctionJsonHelper.mediationBids(auditResult))
                    put("pmn_bids", AuctionJsonHelper.pmnBids(pmnNetworkInfos))
                    put("exchange_data", JSONObject(exchangeData))

                }.let {
                    requestBodyJson.put("mediation_auction_data", it)
                }
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting mediation auction data to json", it)
        }

        val placementAdType = placement.getAdType()
        // A single timestamp is used for the whole user-sessions snapshot.
        val currentTimeMillis = System.currentTimeMillis()
        runCatching {
            JSONObject()
                .apply {

                    put("user_sessions", AuctionJsonHelper.userSessions(userSessionTracker, placementAdType, currentTimeMillis))

                }.let {
                    requestBodyJson.put("contextual_data", it)
                }
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting contextual data to json", it)
        }

        val marketplaceSdkParamsJson = auctionParams.getMarketplaceEntry()
        try {
            // The marketplace entry is added outside runCatching. Only a JSONException is caught
            // and logged here.
            requestBodyJson.put("marketplace_sdk_params", marketplaceSdkParamsJson)
        } catch (e: JSONException) {
            Logger.error("AuctionRequestBody - Error when adding Marketplace SDK params to json", e)
        }

        if (isDemoTest) {
            try {
                // If building request_params failed earlier, a fresh object is created here, so
                // the demo-test flag is still sent.
                val requestParams = requestBodyJson.opt("request_params") as JSONObject? ?: JSONObject()
                requestParams.put("demand_test_ad", true)

                requestBodyJson.put("request_params", requestParams)
            } catch (e: JSONException) {
                Logger.error("AuctionRequestBody - Error when converting request params to json", e)
            }
        }

        val postBodyProvider = JsonPostBodyProvider(requestBodyJson)
        var urlStr = System.getProperty("fairbid.exchange.endpoint")
        // A non-empty endpoint system property overrides the endpoint argument. TextUtils.isEmpty
        // treats a null property as empty.
        if (TextUtils.isEmpty(urlStr)) {
            urlStr = auctionEndpoint
        }

        val responseHandler = AuctionResponseHandler(timeoutFuture)
        // Lowercasing with Locale.ROOT keeps the logged ad type the same under any device locale.
        val adTypeString = placement.getAdType().toString().lowercase(Locale.ROOT)
        auctionLog.log("Requesting $adTypeString from Fyber Marketplace - $urlStr")
        // For example, an audit that started at 4200 with a request start of 5000 gives an audit
        // time of 800 ms.
        val auditTimeMs = startTimeMillis - auditResult.auditStartTimeMillis
        analyticsReporter.trackRequestSent(
            mediationRequest, auditTimeMs, placement, auditResult, isFallback
        )

        val userAgentProvider = DefaultUserAgentProvider(marketplaceAdapter.marketplaceBridge)

        // Fallback requests carry an extra header. Normal requests send no extra headers.
        val headers = when {
            isFallback -> mapOf("X-FairBid-Fallback" to "true")
            else -> emptyMap()
        }
        val httpConnection = HttpClient.createHttpConnectionBuilder(urlStr)
            .withResponseHandler(responseHandler)
            .withPostBodyProvider(postBodyProvider)
            .withUserAgentProvider(userAgentProvider)
            .withHeaders(headers)
            .build()
        // The connection runs on the executor. The listener below also runs on the executor and
        // passes in the PMN infos and the configured timeout for logging and tracking.
        httpConnection.trigger(executor)
        timeoutFuture.addListener(
            SettableFuture.Listener<AuctionResponse> { response, throwable ->
                onAuctionResponse(responseHandler, pmnNetworkInfos, requestTimeoutSeconds, response, throwable)
            },
            executor
        )
    }

    companion object {

        /**
         * Builds the info the exchange needs for one programmatic network. When the adapter
         * reports test mode with its second value true, a test-mode instance id is used instead of
         * the model's id.
         */
        @JvmStatic
        fun createProgrammaticNetworkInfo(
            networkModel: NetworkModel,
            networkInfo: ProgrammaticSessionInfo,
            networkAdapter: NetworkAdapter,
            adType: Constants.AdType
        ): ProgrammaticNetworkInfo {
            val instanceId = run {
                val testModeInfo = networkAdapter.getTestModeInfo()
                val isPmnTestEnabled = testModeInfo != null && testModeInfo.second == true

                if (isPmnTestEnabled) {
                    // If the adapter returns no test instance id, this falls back to the model's
                    // own instance id. For example, test mode returning null for instance "abc"
                    // still yields "abc".
                    networkAdapter.provideTestModePmnInstanceId(
                        adType,
                        networkModel.getInstanceId()
                    ) ?: return@run networkModel.getInstanceId()
                } else {
                    networkModel.getInstanceId()
                }
            }

            return ProgrammaticNetworkInfo(
                networkModel.getName(),
                networkInfo.getProgrammaticName(),
                networkInfo.getAppId(),
                instanceId,
                networkInfo.getSessionId(),
                networkModel.instanceData
            )
        }

        /**
         * Posts the auction outcome to the main-thread event bus. The placement id travels as arg1
         * and the status as the message object. Nothing is sent when no receiver is registered for
         * the event.
         */
        @JvmStatic
        fun sendAuctionFinishedEvent(
            placementId: Int,
            status: AuctionStatus
        ) {
            // 18 is the event bus id of the auction finished event
            if (EventBus.hasReceivers(18)) {
                val eventBusMainThread = EventBus.eventBusMainThread
                eventBusMainThread.obtainMessage(18).run {
                    arg1 = placementId
                    obj = status
                    eventBusMainThread.sendMessage(this)
                }
            }
        }
    }
}
