package com.fyber.fairbid.mediation.pmn;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public abstract class ProgrammaticNetworkAdapter extends NetworkAdapter {
    /** The marketing names of networks with an ad on screen. */
    public final Set<String> onScreenAdTracker = new HashSet<>();

    public boolean supportsProgrammatic(String instanceId, MediationRequest mediationRequest) {
        return true;
    }

    /** The ad types this network may fetch while one of its ads is showing. */
    public EnumSet<Constants.AdType> programmaticFetchConstraintsWhileShowing() {
        return EnumSet.noneOf(Constants.AdType.class);
    }

    public abstract ProgrammaticSessionInfo getProgrammaticSessionInfo(NetworkModel networkModel, MediationRequest mediationRequest);
}
