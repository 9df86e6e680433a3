/*
 * Configuration step that always sets the enabled setting on the given state, ignoring the request
 * context.
 */
package com.fyber.offerwall;

public final class SetFlagStep implements ConfigStep {
    @Override
    public final void apply(RequestContext requestContext, ConfigState state) {
        state.settings.enabled = true;
    }
}
