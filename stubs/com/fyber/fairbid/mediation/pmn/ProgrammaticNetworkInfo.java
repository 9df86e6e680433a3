package com.fyber.fairbid.mediation.pmn;

import java.util.Map;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class ProgrammaticNetworkInfo {
    public final String networkName;
    public final String programmaticName;
    public final String appId;
    public final String instanceId;
    public final String sessionId;
    public final Map<String, Object> instanceData;

    public ProgrammaticNetworkInfo(String networkName, String programmaticName, String appId, String instanceId, String sessionId, Map<String, Object> instanceData) {
        this.networkName = networkName;
        this.programmaticName = programmaticName;
        this.appId = appId;
        this.instanceId = instanceId;
        this.sessionId = sessionId;
        this.instanceData = instanceData;
    }
}
