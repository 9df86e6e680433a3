package com.fyber.offerwall;

/**
 * A test suite placement by its name, or null.
 */
public final class PlacementLookup {
    public static TestSuitePlacement find(String name) {
        for (TestSuitePlacement placement : TestSuiteDataProvider.getData().placements) {
            if (placement.name.equals(name)) {
                return placement;
            }
        }
        return null;
    }
}
