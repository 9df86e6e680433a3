/*
 * Each auction answer is built through one of the nested subclasses, which fill the fields their
 * type does not use with empty values. The constructor validates the result once, so callers read
 * validation instead of re-checking. The parent tracks expiry from the receive time and a duration
 * in milliseconds.
 */
package com.fyber.offerwall;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * What a marketplace auction answered: a traditional network to show (TMN), an exchange ad with
 * its markup (DTX), a programmatic network's ad (PMN) or an answer of unknown type. It expires
 * after the session timeout the auction sent (X-IA-SESSION-TIMEOUT, in seconds).
 */
public class AuctionData extends ExpirableAuctionData {

    public enum Type {
        DTX, PMN, TMN, UNKNOWN
    }

    public final Type type;
    public final TrackingUrls trackingUrls;
    public final double price;
    public final boolean hasAd;
    public final String markup;
    public final JSONObject pmnJson;
    public final JSONObject auctionJson;
    public final Map<String, String> headers;
    public final Long sessionTimeout;
    public final Validation validation;

    public AuctionData(Type type, TrackingUrls trackingUrls, double price, boolean hasAd, String markup, JSONObject pmnJson,
                       JSONObject auctionJson, Map<String, String> headers, Long sessionTimeout, long receivedAt) {
        // The session timeout arrives in seconds and the parent takes milliseconds, so 30 becomes
        // 30000. A missing timeout gives a duration of 0.
        super(receivedAt, sessionTimeout != null ? sessionTimeout * 1000 : 0);
        this.type = type;
        this.trackingUrls = trackingUrls;
        this.price = price;
        this.hasAd = hasAd;
        this.markup = markup;
        this.pmnJson = pmnJson;
        this.auctionJson = auctionJson;
        this.headers = headers;
        this.sessionTimeout = sessionTimeout;
        // Validation runs last because validate() reads type, hasAd, markup and pmnJson, which
        // must already be assigned. Subclass fields such as those of Dtx are still unset here,
        // since the super call comes before them.
        this.validation = validate();
    }

    /**
     * Picks validity by type. TMN is accepted as is, DTX needs hasAd and a non-empty markup, PMN
     * needs hasAd and a non-empty pmnJson, and anything else is invalid. Every valid result
     * carries an empty message.
     */
    public Validation validate() {
        switch (type) {
            case TMN:
                return new Validation(true, "");
            case DTX:
                // markup.length() is evaluated only when hasAd is true, so hasAd false yields an
                // invalid result without touching markup.
                return hasAd && markup.length() > 0 ? new Validation(true, "") : new Validation(false, "The exchange answered without an ad markup");
            case PMN:
                // org.json's length() counts the object's keys, so an empty {} fails even when
                // hasAd is true.
                return hasAd && pmnJson.length() > 0 ? new Validation(true, "") : new Validation(false, "The programmatic answer has no ad");
            default:
                // Reached only for UNKNOWN, the one Type not named above.
                return new Validation(false, "Unknown ad type in the auction response");
        }
    }

    /** Milliseconds this data stays valid; 0 when the auction sent no session timeout. */
    public Number getTimeToLive() {
        return getDurationMillis();
    }

    public static final class Validation {
        public final boolean isValid;
        public final String message;

        public Validation(boolean isValid, String message) {
            this.isValid = isValid;
            this.message = message;
        }
    }

    /**
     * Always claims an ad, with empty markup and an empty pmnJson. Its validity therefore comes
     * down to the type passed in: TMN is accepted outright, while DTX or PMN would fail on the
     * empty content.
     */
    public static final class Tmn extends AuctionData {
        public Tmn(TrackingUrls trackingUrls, double price, Type type, Map<String, String> headers, Long sessionTimeout, long receivedAt) {
            super(type, trackingUrls, price, true, "", new JSONObject(), null, headers, sessionTimeout, receivedAt);
        }
    }

    public static final class Dtx extends AuctionData {
        public final String adomain;
        public final String creativeId;
        public final String campaignId;
        public final String adNetwork;

        public Dtx(TrackingUrls trackingUrls, String adomain, String creativeId, String campaignId, String adNetwork, double price,
                   boolean hasAd, JSONObject auctionJson, Type type, String markup, Map<String, String> headers, Long sessionTimeout, long receivedAt) {
            // Exchange answers carry their ad in markup, so pmnJson is an empty object. The bid
            // details below are assigned only after the super call has already validated.
            super(type, trackingUrls, price, hasAd, markup, new JSONObject(), auctionJson, headers, sessionTimeout, receivedAt);
            this.adomain = adomain;
            this.creativeId = creativeId;
            this.campaignId = campaignId;
            this.adNetwork = adNetwork;
        }
    }

    public static final class Pmn extends AuctionData {
        public Pmn(TrackingUrls trackingUrls, JSONObject pmnJson, double price, boolean hasAd, JSONObject auctionJson, Type type,
                   String markup, Map<String, String> headers, Long sessionTimeout, long receivedAt) {
            super(type, trackingUrls, price, hasAd, markup, pmnJson, auctionJson, headers, sessionTimeout, receivedAt);
        }
    }

    public static final class Unknown extends AuctionData {
        public Unknown(long receivedAt) {
            // No ad, price, tracking, headers or timeout, so an unknown answer is always invalid
            // and has a duration of 0.
            super(Type.UNKNOWN, TrackingUrls.NO_TRACKING, 0, false, "", new JSONObject(), null, Collections.emptyMap(), null, receivedAt);
        }
    }
}
