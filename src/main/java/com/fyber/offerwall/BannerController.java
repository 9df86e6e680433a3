/*
 * Tracks at most one mediation request per placement id; a new load or a destroy marks the request
 * it replaces or removes as cancelled, so only the newest request stays in the map.
 */
package com.fyber.offerwall;

import android.app.Activity;

import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.request.MediationRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The banner requests on screen, per placement.
 */
public final class BannerController {
    public final Map<Integer, MediationRequest> requests = new ConcurrentHashMap<>();

    public void loadAd(Activity activity, MediationRequest request) {
        Logger.debug("BannerController - loading a banner for placement " + request.placementId);
        MediationRequest previous = requests.put(request.placementId, request);
        if (previous != null) {
            previous.cancelled = true;
        }
    }

    public void destroy(int placementId) {
        MediationRequest request = requests.remove(placementId);
        if (request != null) {
            request.cancelled = true;
        }
        // Runs even when no request was tracked for the placement, so the banner is destroyed
        // either way.
        Banner.destroy(placementId);
    }
}
