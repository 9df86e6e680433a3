package com.fyber.offerwall;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings from the mediation config, each read with a default for when it is absent or of
 * another type.
 */
public final class AdTypeSettings {
    public final Map<String, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get$fairbid_sdk_release(String key, T defaultValue) {
        Object value = values.get(key);
        return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }
}
