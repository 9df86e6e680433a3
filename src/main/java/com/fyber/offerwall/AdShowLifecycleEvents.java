/*
 * Defines the event objects sent to publisher listeners during an ad's life. Each event carries a
 * type code, the ad type and an ad id. A show event also carries its request, network info and
 * display. An impression event wraps the show it belongs to and copies that show's ad type and id.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.request.MediationRequest;

/**
 * The events of an ad's life that the publisher's listeners hear of.
 */
public final class AdShowLifecycleEvents {
    /**
     * Type codes kept in AdEvent.type; subclasses pass theirs through the constructor.
     */
    public static final int SHOW = 1;
    public static final int REQUEST_STARTED = 2;
    public static final int IMPRESSION = 3;

    public static class AdEvent {
        public final int type;
        public final Constants.AdType adType;
        public final int adId;

        public AdEvent(int type, Constants.AdType adType, int adId) {
            this.type = type;
            this.adType = adType;
            this.adId = adId;
        }

        public int getType() {
            return type;
        }
    }

    /** A show: either already over (resultReady, with its displayResult) or going on through display. */
    public static class AdShowLifecycleEvent extends AdEvent {
        public final MediationRequest mediationRequest;
        public final ShownNetworkInfo shownNetworkInfo;
        public final AdDisplay display;
        /**
         * When true, displayResult already holds the outcome; otherwise the outcome comes later
         * through display.
         */
        public final boolean resultReady;
        public final DisplayResult displayResult;

        public AdShowLifecycleEvent(Constants.AdType adType, int adId, MediationRequest mediationRequest, ShownNetworkInfo shownNetworkInfo,
                                    AdDisplay display, boolean resultReady, DisplayResult displayResult) {
            super(SHOW, adType, adId);
            this.mediationRequest = mediationRequest;
            this.shownNetworkInfo = shownNetworkInfo;
            this.display = display;
            this.resultReady = resultReady;
            this.displayResult = displayResult;
        }
    }

    public static class AdImpressionEvent extends AdEvent {
        public final AdShowLifecycleEvent showEvent;

        public AdImpressionEvent(AdShowLifecycleEvent showEvent) {
            // Reuses the show's ad type and id, so listeners can match an impression to its show.
            super(IMPRESSION, showEvent.adType, showEvent.adId);
            this.showEvent = showEvent;
        }
    }
}
