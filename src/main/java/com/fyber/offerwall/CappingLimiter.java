package com.fyber.offerwall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The impressions shown per placement, ad unit or network instance id, with their times.
 */
public final class CappingLimiter {
    public final Map<Integer, List<Long>> impressions = new HashMap<>();

    public synchronized int countSince(int id, long since) {
        int count = 0;
        for (long time : impressions.getOrDefault(id, new ArrayList<>())) {
            if (time >= since) {
                count++;
            }
        }
        return count;
    }
}
