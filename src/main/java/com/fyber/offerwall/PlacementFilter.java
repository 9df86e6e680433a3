/*
 * Runs each search query over the placement list on the background handler and hands the matches
 * to the callback on the UI handler.
 */
package com.fyber.offerwall;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters the placements by name or id on a background thread and answers on the UI thread.
 */
public final class PlacementFilter {
    public final Handler backgroundHandler;
    public final Handler uiHandler;
    public final List<TestSuitePlacement> placements;

    public PlacementFilter(Handler backgroundHandler, Handler uiHandler, List<TestSuitePlacement> placements) {
        this.backgroundHandler = backgroundHandler;
        this.uiHandler = uiHandler;
        this.placements = placements;
    }

    public void filter(String query, ListFilterCallback callback) {
        // Dropping queued, not-yet-started filter tasks means only the newest query of a burst
        // gets run. A task that is already running still delivers its result.
        backgroundHandler.removeCallbacksAndMessages(null);
        backgroundHandler.post(() -> {
            String needle = query.trim().toLowerCase(Locale.ROOT);
            List<TestSuitePlacement> matches = new ArrayList<>();
            for (TestSuitePlacement placement : placements) {
                // A blank query matches every placement, because any string contains the empty
                // string. The query " 12 " becomes "12" and matches id 312 or a name such as
                // "Level12".
                if (placement.name.toLowerCase(Locale.ROOT).contains(needle) || String.valueOf(placement.id).contains(needle)) {
                    matches.add(placement);
                }
            }
            uiHandler.post(() -> callback.onListFiltered(matches));
        });
    }
}
