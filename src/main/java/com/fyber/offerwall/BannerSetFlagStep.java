/*
 * A config step that sets the banner flag to true whatever the context holds.
 */
package com.fyber.offerwall;

/**
 * Turns banners on.
 */
public final class BannerSetFlagStep implements ConfigStep {
    @Override
    public void apply(RequestContext requestContext, ConfigState state) {
        state.settings.bannerEnabled = true;
    }
}
