package com.fyber.offerwall;

import java.util.List;

/**
 * Receives the placements that match a search.
 */
public interface ListFilterCallback {
    void onListFiltered(List<TestSuitePlacement> filteredList);
}
