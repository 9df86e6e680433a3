/*
 * A config step that copies the fetched JSON config into the shared state, replacing any earlier
 * one.
 */
package com.fyber.offerwall;

/**
 * Takes the fetched config.
 */
public final class SetConfigStep implements ConfigStep {
    @Override
    public void apply(RequestContext requestContext, ConfigState state) {
        state.config = requestContext.config;
    }
}
