/*
 * Static builders turn a waterfall's audit result, the list of programmatic networks and the
 * current user session into org.json values for an auction request body. Each call returns a new
 * array or object and passes on JSONException from the org.json put calls.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkInfo;
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;
import com.fyber.fairbid.sdk.session.UserSessionTracker;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parts of an auction request body built from the waterfall, the programmatic networks and
 * the session.
 */
public final class AuctionJsonHelper {
    /** Each waterfall network's instance, price and whether it filled. */
    public static JSONArray mediationBids(WaterfallAuditResult auditResult) throws JSONException {
        JSONArray bids = new JSONArray();
        // One entry per network result, in the audit result's order. An empty waterfall gives an
        // empty array.
        for (NetworkResult result : auditResult.networkResults) {
            bids.put(new JSONObject()
                    .put("network", result.getNetworkModel().getName())
                    .put("instance_id", result.getNetworkModel().getInstanceId())
                    .put("pricing_value", result.getPricingValue())
                    .put("fill", result.getFetchResult().isSuccess()));
        }
        return bids;
    }

    public static JSONArray pmnBids(List<ProgrammaticNetworkInfo> networks) throws JSONException {
        JSONArray bids = new JSONArray();
        // Fields are copied from each network as they are. org.json's put leaves out a key whose
        // value is null.
        for (ProgrammaticNetworkInfo network : networks) {
            bids.put(new JSONObject()
                    .put("network", network.networkName)
                    .put("programmatic_name", network.programmaticName)
                    .put("app_id", network.appId)
                    .put("instance_id", network.instanceId)
                    .put("session_id", network.sessionId));
        }
        return bids;
    }

    public static JSONObject userSessions(UserSessionTracker tracker, Constants.AdType adType, long now) throws JSONException {
        // Reads the tracker's current session once, so duration and auction count describe the
        // same session.
        UserSessionTracker.Session session = tracker.currentSession();
        return new JSONObject()
                .put("ad_type", adType.name().toLowerCase())
                .put("session_duration", now - session.startTime)
                .put("auctions", session.auctions);
    }
}
