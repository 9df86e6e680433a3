/*
 * Gives each instance a random session id and reports it together with the milliseconds elapsed
 * since the instance was created.
 */
package com.fyber.offerwall;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK session the analytics events belong to.
 */
public final class SessionInfoProvider {
    public final String sessionId = UUID.randomUUID().toString();
    public final long startedAt = System.currentTimeMillis();

    public Map<String, Object> getSessionInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("session_id", sessionId);
        // Worked out on every call, so the duration keeps growing. An instance created at 10,000
        // and asked at 70,000 reports 60,000.
        info.put("session_duration", System.currentTimeMillis() - startedAt);
        return info;
    }
}
