package com.fyber.offerwall;

/**
 * Drops the adapter list of a disabled SDK.
 */
public final class AdaptersCleanStep implements ConfigStep {
    @Override
    public void apply(RequestContext requestContext, ConfigState state) {
        if (!state.settings.enabled) {
            state.config.remove("adapters");
        }
    }
}
