/*
 * Keeps one process-wide TestSuiteData whose placement list starts empty. PlacementLookup searches
 * this same list.
 */
package com.fyber.offerwall;

import java.util.ArrayList;
import java.util.List;

/**
 * What the test suite shows: the app's placements.
 */
public final class TestSuiteDataProvider {
    public static final TestSuiteData data = new TestSuiteData();

    public static TestSuiteData getData() {
        return data;
    }

    public static final class TestSuiteData {
        public final List<TestSuitePlacement> placements = new ArrayList<>();
    }
}
