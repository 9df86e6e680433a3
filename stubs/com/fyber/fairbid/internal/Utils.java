package com.fyber.fairbid.internal;

import org.json.JSONObject;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public final class Utils {

    public static class Clock {
    }

    public static class ClockHelper extends Clock {
        public static long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    /** A static String field read by reflection, or the default when the class is absent. */
    public static String getValueWithoutInlining(String className, String fieldName, String defaultValue) {
        try {
            return String.valueOf(Class.forName(className).getField(fieldName).get(null));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static JSONObject getJSONEntryOrEmpty(JSONObject json, String key) {
        JSONObject entry = json != null ? json.optJSONObject(key) : null;
        return entry != null ? entry : new JSONObject();
    }
}
