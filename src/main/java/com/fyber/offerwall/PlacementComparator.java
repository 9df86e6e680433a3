/*
 * Sorts test suite placements by name, ignoring case, and breaks ties by numeric id.
 */
package com.fyber.offerwall;

import java.util.Comparator;

/**
 * Orders placements by name, then id.
 */
public final class PlacementComparator implements Comparator<TestSuitePlacement> {
    @Override
    public int compare(TestSuitePlacement first, TestSuitePlacement second) {
        // "banner" and "Banner" compare equal here, so ids 3 and 7 decide the order and 3 sorts
        // first.
        int byName = first.name.compareToIgnoreCase(second.name);
        return byName != 0 ? byName : Integer.compare(first.id, second.id);
    }
}
