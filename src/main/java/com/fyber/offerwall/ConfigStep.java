package com.fyber.offerwall;

/**
 * One step of applying a fetched SDK config.
 */
public interface ConfigStep {
    void apply(RequestContext requestContext, ConfigState state);
}
