package com.fyber.offerwall;

import org.json.JSONArray;

/**
 * Turns the SDK off for a user segment the config excludes.
 */
public final class MailSegCheckStep implements ConfigStep {
    @Override
    public void apply(RequestContext requestContext, ConfigState state) {
        JSONArray excluded = state.config.optJSONArray("excluded_segments");
        for (int i = 0; excluded != null && i < excluded.length(); i++) {
            if (state.segment.equals(excluded.optString(i))) {
                state.settings.enabled = false;
            }
        }
    }
}
