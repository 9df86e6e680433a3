/*
 * Turns banner ad lifecycle events into BannerListener callbacks, each delivered through the UI
 * executor. onEvent keeps only banner events and dispatches them by type: request start,
 * impression, or show. A show event either reports a fetch error that is already known, or
 * attaches hooks to the ad display through observeAdShow. Those hooks choose between load, show,
 * click and error callbacks and do nothing once the mediation request is cancelled. Error paths
 * clear the banner auto-request state first, and shown paths stop any pending retry task for the
 * ad id. Each callback goes to both listener slots of the holder whenever a slot is set.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.session.UserSessionTracker;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import kotlin.jvm.internal.Intrinsics;

public final class BannerEventListener implements EventStream.EventListener<AdShowLifecycleEvents.AdEvent> {

    /**
     * Holds the per-ad-id retry tasks that are stopped when a banner shows, and the auto-request
     * state that every error path clears.
     */
    public final AutoRequestController autoRequestController;

    /**
     * All display hooks and all listener callbacks in this class run through this executor.
     */
    public final Executor uiExecutor;

    /**
     * This field and the next one hold the same holder. Callbacks read listenerRef through this
     * field and listenerCopyRef through the other, so one event can reach two listeners.
     */
    public final BannerListenerHolder listenerHandler;

    public final BannerListenerHolder listenerHandlerCopy;

    public BannerEventListener(AutoRequestController autoRequestController, UiExecutorService uiExecutorService, BannerListenerHolder bannerListenerHolder) {
        Intrinsics.checkNotNullParameter(autoRequestController, "autoRequestController");
        Intrinsics.checkNotNullParameter(uiExecutorService, "uiExecutorService");
        Intrinsics.checkNotNullParameter(bannerListenerHolder, "listenerHandler");
        this.autoRequestController = autoRequestController;
        this.uiExecutor = uiExecutorService;
        this.listenerHandler = bannerListenerHolder;
        this.listenerHandlerCopy = bannerListenerHolder;
    }

    public final void observeAdShow(AdShowLifecycleEvents.AdShowLifecycleEvent adShowLifecycleEvent) {
        final AdDisplay adDisplay = adShowLifecycleEvent.display;
        // If the event has no display, nothing is attached and the event is dropped silently.
        if (adDisplay != null) {
            MediationRequest mediationRequest = adShowLifecycleEvent.mediationRequest;
            Intrinsics.checkNotNullExpressionValue(mediationRequest, "adShowLifecycleEvent.mediationRequest");
            int i2 = adShowLifecycleEvent.adId;
            boolean isRefresh = mediationRequest.isRefresh();
            final ShownNetworkInfo shownNetworkInfo = adShowLifecycleEvent.shownNetworkInfo;
            final MediationRequest mediationRequest2 = mediationRequest;
            // Only non-refresh requests subscribe to the display result stream, so refreshes never
            // produce onLoad or display-result errors from this path.
            if (!isRefresh) {
                adDisplay.displayEventStream.addListener(displayResult -> notifyDisplayResult(mediationRequest2, this, i2, shownNetworkInfo, adShowLifecycleEvent, displayResult), this.uiExecutor);
            }
            final MediationRequest mediationRequest3 = mediationRequest;
            // This hook is registered for every request. The refresh flag goes along with it so
            // that a failed display on a refresh stays silent.
            adDisplay.adDisplayedListener.addListener((impressionStored, th) -> handleImpressionStoreUpdate(mediationRequest3, this, isRefresh, i2, adShowLifecycleEvent, impressionStored, th), this.uiExecutor);
            final MediationRequest mediationRequest4 = mediationRequest;
            // The hook is tied to the first click future, so only the first click of this display
            // produces onClick.
            adDisplay.clickEventStream.getFirstEventFuture().addListener(() -> notifyBannerClicked(mediationRequest4, this, i2), this.uiExecutor);
        }
    }

    @Override
    public final void onEvent(AdShowLifecycleEvents.AdEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Events for any other ad type are ignored.
        if (event.adType == Constants.AdType.BANNER) {
            // A type 1 event falls through to the AdShowLifecycleEvent handling at the end. Types
            // 2 and 3 are handled here, and any other type does nothing.
            if (event.getType() != 1) {
                if (event.getType() == 2) {
                    this.uiExecutor.execute(() -> notifyRequestStarted(this, event));
                    return;
                } else {
                    if (event.getType() == 3) {
                        AdShowLifecycleEvents.AdShowLifecycleEvent adShowLifecycleEvent = ((AdShowLifecycleEvents.AdImpressionEvent) event).showEvent;
                        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
                        // The impression data is built on the event's thread before the hop to the
                        // UI executor. The last argument is true while the show result is not
                        // ready yet.
                        ImpressionData impressionData = ImpressionDataHelper.getImpressionDataSafely(adShowLifecycleEvent, (UserSessionTracker) ServiceLocator.registry.userSessionTracker.getValue(), !adShowLifecycleEvent.resultReady);
                        Intrinsics.checkNotNullExpressionValue(impressionData, "getImpressionDataSafely(…                        )");
                        this.uiExecutor.execute(() -> notifyBannerShown(this, event, impressionData));
                        return;
                    }
                    return;
                }
            }
            final AdShowLifecycleEvents.AdShowLifecycleEvent adShowLifecycleEvent2 = (AdShowLifecycleEvents.AdShowLifecycleEvent) event;
            // If the result is already ready, it is reported only as an error taken from its
            // DisplayResult. Otherwise observeAdShow attaches hooks that wait for the outcome.
            if (adShowLifecycleEvent2.resultReady) {
                this.uiExecutor.execute(() -> notifyDisplayResultError(this, event, adShowLifecycleEvent2));
            } else {
                observeAdShow(adShowLifecycleEvent2);
            }
        }
    }

    /**
     * Clears the banner auto-request for the id first. Then it sends each set listener onError
     * with the id as a string (id 42 becomes "42") and a BannerError built from the result's error
     * message and fetch failure. Both display-error paths call it from the UI executor.
     */
    public final void notifyFetchError(int i2, DisplayResult displayResult) {
        this.autoRequestController.clearAutoRequest(i2, Constants.AdType.BANNER);
        BannerListener bannerListener = this.listenerHandler.listenerRef.get();
        if (bannerListener != null) {
            String valueOf = String.valueOf(i2);
            String errorMessage = displayResult.getErrorMessage();
            RequestFailure fetchFailure = displayResult.getFetchFailure();
            Intrinsics.checkNotNullParameter(fetchFailure, "failure");
            bannerListener.onError(valueOf, new BannerError(errorMessage, fetchFailure));
        }
        BannerListener bannerListener2 = this.listenerHandlerCopy.listenerCopyRef.get();
        if (bannerListener2 != null) {
            String valueOf2 = String.valueOf(i2);
            String errorMessage2 = displayResult.getErrorMessage();
            RequestFailure fetchFailure2 = displayResult.getFetchFailure();
            Intrinsics.checkNotNullParameter(fetchFailure2, "failure");
            bannerListener2.onError(valueOf2, new BannerError(errorMessage2, fetchFailure2));
        }
    }

    /**
     * Runs for impression events. Before onShow, it stops the retry for this ad id: the task is
     * removed from retryTasks, marked stopped, and its future is cancelled without interrupting an
     * attempt already running. Ids with no task skip this step.
     */
    public static final void notifyBannerShown(BannerEventListener this$0, final AdShowLifecycleEvents.AdEvent adShowLifecycleEvent, final ImpressionData impressionData) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(adShowLifecycleEvent, "$event");
        Intrinsics.checkNotNullParameter(impressionData, "$impressionData");
        final BannerEventListener bannerEventListener = this$0;
        final int i2 = adShowLifecycleEvent.adId;

        RetryTask remove = bannerEventListener.autoRequestController.retryTasks.remove(i2);
        if (remove != null) {
            remove.stopped = true;
            Future<?> future = remove.future;
            if (future != null) {
                future.cancel(false);
            }
            Logger.debug("AutoRequestController - Stopping retry mechanism for " + i2);
        }
        BannerListener bannerListener = bannerEventListener.listenerHandler.listenerRef.get();
        if (bannerListener != null) {
            bannerListener.onShow(String.valueOf(i2), impressionData);
        }
        BannerListener bannerListener2 = bannerEventListener.listenerHandlerCopy.listenerCopyRef.get();
        if (bannerListener2 != null) {
            bannerListener2.onShow(String.valueOf(i2), impressionData);
        }
    }

    /**
     * Sends onRequestStart, with the ad id as a string, to each set listener; no other state
     * changes.
     */
    public static final void notifyRequestStarted(BannerEventListener this$0, AdShowLifecycleEvents.AdEvent adShowLifecycleEvent) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(adShowLifecycleEvent, "$event");
        int i2 = adShowLifecycleEvent.adId;
        BannerListener bannerListener = this$0.listenerHandler.listenerRef.get();
        if (bannerListener != null) {
            bannerListener.onRequestStart(String.valueOf(i2));
        }
        BannerListener bannerListener2 = this$0.listenerHandlerCopy.listenerCopyRef.get();
        if (bannerListener2 != null) {
            bannerListener2.onRequestStart(String.valueOf(i2));
        }
    }

    /**
     * Used when a show event arrives with its result ready; passes that DisplayResult and the
     * event's ad id to notifyFetchError.
     */
    public static final void notifyDisplayResultError(BannerEventListener this$0, AdShowLifecycleEvents.AdEvent adShowLifecycleEvent, AdShowLifecycleEvents.AdShowLifecycleEvent adShowLifecycleEvent2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(adShowLifecycleEvent, "$event");
        Intrinsics.checkNotNullParameter(adShowLifecycleEvent2, "$adShowLifecycleEvent");
        int i2 = adShowLifecycleEvent.adId;
        DisplayResult displayResult = adShowLifecycleEvent2.displayResult;
        Intrinsics.checkNotNullExpressionValue(displayResult, "adShowLifecycleEvent.displayResult");
        this$0.notifyFetchError(i2, displayResult);
    }

    /**
     * Handles the display-stream result of a non-refresh request, and does nothing once the
     * request is cancelled. A failed result goes to notifyFetchError, and a success with an
     * available banner view sends onLoad. A success without a view is silent if the banner was
     * destroyed. Otherwise it clears the auto request and becomes an UNKNOWN onError that names
     * the network.
     */
    public static final void notifyDisplayResult(MediationRequest mediationRequest, BannerEventListener this$0, int i2, ShownNetworkInfo shownNetworkInfo, AdShowLifecycleEvents.AdShowLifecycleEvent adShowLifecycleEvent, DisplayResult displayResult) {
        Intrinsics.checkNotNullParameter(mediationRequest, "$mediationRequest");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(adShowLifecycleEvent, "$adShowLifecycleEvent");
        Intrinsics.checkNotNullParameter(displayResult, "result");
        if (!mediationRequest.isCancelled()) {
            if (!displayResult.isSuccess()) {
                this$0.notifyFetchError(i2, displayResult);
                return;
            }
            Intrinsics.checkNotNullParameter(displayResult, "displayResult");
            boolean z2 = true;
            // A result counts as a load only if it has a banner wrapper whose view is available.
            if (!displayResult.isSuccess() || displayResult.getBannerWrapper() == null || !displayResult.getBannerWrapper().isViewAvailable()) {
                z2 = false;
            }
            if (z2) {
                BannerListener bannerListener = this$0.listenerHandler.listenerRef.get();
                if (bannerListener != null) {
                    bannerListener.onLoad(String.valueOf(i2));
                }
                BannerListener bannerListener2 = this$0.listenerHandlerCopy.listenerCopyRef.get();
                if (bannerListener2 != null) {
                    bannerListener2.onLoad(String.valueOf(i2));
                    return;
                }
                return;
            }
            // A missing view on a destroyed banner ends here, with no callback at all.
            if (displayResult.getWasBannerDestroyed()) {
                return;
            }
            NetworkModel networkModel = shownNetworkInfo.getNetworkModel();
            String name = networkModel != null ? networkModel.getName() : null;
            // With no network model or name, the message says "[unknown]", for example "... no
            // Banner View from [unknown] to be attached on screen".
            if (name == null) {
                name = "[unknown]";
            }
            String str = "Something unexpected happened - received  AdShowLifecycleEvent: " + adShowLifecycleEvent + " but there's no Banner View from " + name + " to be attached on screen";
            RequestFailure requestFailure = RequestFailure.UNKNOWN;
            Intrinsics.checkNotNullParameter(requestFailure, "failure");
            BannerError bannerError = new BannerError(str, requestFailure);
            this$0.autoRequestController.clearAutoRequest(i2, Constants.AdType.BANNER);
            BannerListener bannerListener3 = this$0.listenerHandler.listenerRef.get();
            if (bannerListener3 != null) {
                bannerListener3.onError(String.valueOf(i2), bannerError);
            }
            BannerListener bannerListener4 = this$0.listenerHandlerCopy.listenerCopyRef.get();
            if (bannerListener4 != null) {
                bannerListener4.onError(String.valueOf(i2), bannerError);
            }
        }
    }

    /**
     * Reacts to the display's displayed outcome, and does nothing once the request is cancelled.
     * True means the ad was displayed, and onShow then waits until the request reports that its
     * impression store was updated. False, null or a throwable counts as a display failure. A
     * failure is silent for refresh requests; otherwise it clears the auto request and sends an
     * UNKNOWN onError.
     */
    public static final void handleImpressionStoreUpdate(MediationRequest mediationRequest, BannerEventListener this$0, boolean z2, int i2, AdShowLifecycleEvents.AdShowLifecycleEvent adShowLifecycleEvent, Boolean bool, Throwable th) {
        Intrinsics.checkNotNullParameter(mediationRequest, "$mediationRequest");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(adShowLifecycleEvent, "$adShowLifecycleEvent");
        if (!mediationRequest.isCancelled()) {
            // Null is treated the same as false, as a failure.
            if (bool != null && bool.booleanValue()) {
                mediationRequest.addImpressionStoreUpdatedListener((impressionData, th2) -> notifyBannerShownWithData(adShowLifecycleEvent, this$0, i2, impressionData, th2), this$0.uiExecutor);
            } else {
                if (z2) {
                    return;
                }
                String message = th != null ? th.getMessage() : null;
                // If there is no throwable message, the fallback text uses the id, so id 7 gives
                // "Unknown error while displaying banner - 7".
                if (message == null) {
                    message = "Unknown error while displaying banner - " + i2;
                }
                RequestFailure requestFailure = RequestFailure.UNKNOWN;
                Intrinsics.checkNotNullParameter(requestFailure, "failure");
                BannerError bannerError = new BannerError(message, requestFailure);
                this$0.autoRequestController.clearAutoRequest(i2, Constants.AdType.BANNER);
                BannerListener bannerListener = this$0.listenerHandler.listenerRef.get();
                if (bannerListener != null) {
                    bannerListener.onError(String.valueOf(i2), bannerError);
                }
                BannerListener bannerListener2 = this$0.listenerHandlerCopy.listenerCopyRef.get();
                if (bannerListener2 != null) {
                    bannerListener2.onError(String.valueOf(i2), bannerError);
                }
            }
        }
    }

    /**
     * Runs after the impression store update and ignores that update's own Boolean and Throwable.
     * It builds the impression data with the flag set to true, then stops the retry and calls
     * onShow in the same way as notifyBannerShown.
     */
    public static final void notifyBannerShownWithData(AdShowLifecycleEvents.AdShowLifecycleEvent adShowLifecycleEvent, BannerEventListener this$0, int i2, Boolean bool, Throwable th) {
        Intrinsics.checkNotNullParameter(adShowLifecycleEvent, "$adShowLifecycleEvent");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final BannerEventListener bannerEventListener = this$0;
        final int i3 = i2;
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        ImpressionData impressionData = ImpressionDataHelper.getImpressionDataSafely(adShowLifecycleEvent, (UserSessionTracker) ServiceLocator.registry.userSessionTracker.getValue(), true);
        Intrinsics.checkNotNullExpressionValue(impressionData, "getImpressionDataSafely(…                        )");
        RetryTask remove = bannerEventListener.autoRequestController.retryTasks.remove(i3);
        if (remove != null) {
            remove.stopped = true;
            Future<?> future = remove.future;
            if (future != null) {
                future.cancel(false);
            }
            Logger.debug("AutoRequestController - Stopping retry mechanism for " + i3);
        }
        BannerListener bannerListener = bannerEventListener.listenerHandler.listenerRef.get();
        if (bannerListener != null) {
            bannerListener.onShow(String.valueOf(i3), impressionData);
        }
        BannerListener bannerListener2 = bannerEventListener.listenerHandlerCopy.listenerCopyRef.get();
        if (bannerListener2 != null) {
            bannerListener2.onShow(String.valueOf(i3), impressionData);
        }
    }

    /**
     * Runs when the display's first click event completes; a cancelled request suppresses the
     * onClick.
     */
    public static final void notifyBannerClicked(MediationRequest mediationRequest, BannerEventListener this$0, int i2) {
        Intrinsics.checkNotNullParameter(mediationRequest, "$mediationRequest");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (mediationRequest.isCancelled()) {
            return;
        }
        BannerListener bannerListener = this$0.listenerHandler.listenerRef.get();
        if (bannerListener != null) {
            bannerListener.onClick(String.valueOf(i2));
        }
        BannerListener bannerListener2 = this$0.listenerHandlerCopy.listenerCopyRef.get();
        if (bannerListener2 != null) {
            bannerListener2.onClick(String.valueOf(i2));
        }
    }
}
