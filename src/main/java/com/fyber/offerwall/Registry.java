/*
 * Holds a singleton INSTANCE plus one static insertion-ordered LinkedHashMap.
 */
package com.fyber.offerwall;

import java.util.LinkedHashMap;

public final class Registry {
    public static final Registry INSTANCE = new Registry();

    public static final LinkedHashMap registry = new LinkedHashMap();
}
