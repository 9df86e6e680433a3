/*
 * Pairs an insertion-ordered LinkedHashMap of entries with a clock helper that the constructor
 * supplies and a final field keeps.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Utils;

import java.util.LinkedHashMap;

public final class TimestampedCache {
    public final LinkedHashMap entries = new LinkedHashMap();
    public final Utils.ClockHelper
            clockHelper;

    public TimestampedCache(final Utils.ClockHelper
            clockHelper
) {
        this.clockHelper = clockHelper;
    }

}
