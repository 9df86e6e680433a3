/*
 * Pairs an app's info with a mutable map of named values that starts empty.
 */
package com.fyber.offerwall;

import java.util.HashMap;
import java.util.Map;

/**
 * The values stored for an app.
 */
public final class StoreAdapter {
    public final AppInfo appInfo;
    public final Map<String, Object> values = new HashMap<>();

    public StoreAdapter(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
