/*
 * Keeps one retry task per placement id in a concurrent map; clearing removes the task, so a
 * second clear finds nothing, then marks it stopped and cancels its future.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

/**
 * The retries scheduled per placement after a failed banner request.
 */
public final class AutoRequestController {
    public final Map<Integer, RetryTask> retryTasks = new ConcurrentHashMap<>();

    /** Stops retrying a placement. */
    public void clearAutoRequest(int placementId, Constants.AdType adType) {
        RetryTask task = retryTasks.remove(placementId);
        if (task != null) {
            task.stopped = true;
            Future<?> future = task.future;
            if (future != null) {
                // Passing false lets a retry that is already running finish instead of
                // interrupting it.
                future.cancel(false);
            }
            Logger.debug("AutoRequestController - " + adType + " auto request cleared for " + placementId);
        }
    }
}
