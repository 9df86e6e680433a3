package com.fyber.offerwall;

import java.util.Map;

/**
 * Something that is sent as a map of parameters.
 */
public interface MapProvider {
    Map<String, ?> toMap();
}
