/*
 * Mutable state that config steps read and change in place; both settings flags start false and
 * the config starts as an empty JSON object.
 */
package com.fyber.offerwall;

import org.json.JSONObject;

/**
 * The SDK state that config steps build.
 */
public final class ConfigState {
    public final Settings settings = new Settings();
    public JSONObject config = new JSONObject();
    public String segment = "";

    public static final class Settings {
        public boolean enabled;
        public boolean bannerEnabled;
    }
}
