package com.fyber.offerwall;

/**
 * Takes the user segment the config names.
 */
public final class MailSegConfigStep implements ConfigStep {
    @Override
    public void apply(RequestContext requestContext, ConfigState state) {
        state.segment = requestContext.config.optString("segment", state.segment);
    }
}
