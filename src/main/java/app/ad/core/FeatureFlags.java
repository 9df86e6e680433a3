/*
 * Holds one volatile on/off switch, so a write on one thread is visible to readers on other
 * threads.
 */
package app.ad.core;

import java.util.HashSet;

public class FeatureFlags {
    public volatile boolean enabled;

    public FeatureFlags() {
        new HashSet<>();
        new HashSet<>();
    }
}
