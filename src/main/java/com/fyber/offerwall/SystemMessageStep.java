package com.fyber.offerwall;

import android.os.Build;

import com.fyber.fairbid.internal.Logger;

/**
 * Turns the SDK off, with its message, on a system older than the config's min_sdk_version.
 */
public final class SystemMessageStep implements ConfigStep {
    @Override
    public void apply(RequestContext requestContext, ConfigState state) {
        if (Build.VERSION.SDK_INT < state.config.optInt("min_sdk_version", 0)) {
            Logger.info(SdkVersionMessages.sdkVersionErrorMessage);
            state.settings.enabled = false;
        }
    }
}
