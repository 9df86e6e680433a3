package com.fyber.fairbid.mediation.pmn;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class ProgrammaticSessionInfo {
    public final String programmaticName;
    public final String appId;
    public final String sessionId;

    public ProgrammaticSessionInfo(String programmaticName, String appId, String sessionId) {
        this.programmaticName = programmaticName;
        this.appId = appId;
        this.sessionId = sessionId;
    }

    public String getProgrammaticName() {
        return programmaticName;
    }

    public String getAppId() {
        return appId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
