/*
 * Adapts wrapped ads to the loader base class by working out revenue, building the tag maps for
 * tracking events and forwarding lifecycle notifications to an optional listener. Each override
 * calls the base implementation first, then calls `eventConfig.listener` only when both it and
 * `eventConfig` are non-null. `shouldInterceptLoad` lets subclasses drop a loaded ad by reporting
 * a failure.
 */
package ads;

import app.ad.core.AdFormatHelper;
import app.ad.sdk.EventLogger;
import app.ad.sdk.Logger2;
import app.ad.tracking.TrackerHolder;
import app.ads.config.AdEventConfig;
import app.config.serial.TrackerConfig;
import ads.loader.ActivityResolver;
import ads.loader.AdSlot;

import java.util.HashMap;
import java.util.Map;

public class BaseAdAdapter<A extends AdWrapper> extends ActivityResolver<A> {

    /**
     * May be null; every listener call below checks both this field and its `listener` first, so a
     * missing config just skips the callbacks.
     */
    public AdEventConfig eventConfig;


    @Override
    public double getRevenue(Object ad) {
        final AdWrapper adData = (AdWrapper) ad;
        // A null ad is worth 0 here, unlike `getRevenueUsd`, which falls back to the entry weight.
        return adData == null? 0 : adData.getPrice();
    }

    @Override
    public double getRevenueUsd(Object ad) {
        final AdWrapper adData = (AdWrapper) ad;
        // With no ad, the entry weight is used as the amount; either value is divided by 1000, so
        // a price of 2500 gives 2.5.
        final double amount = adData == null ? entry.weight : adData.getPrice();
        return amount / 1000;
    }

    @Override
    public void reportRevenue(Object ad, AdSlot owner) {
        super.reportRevenue((A) ad, owner);

        if (eventConfig != null && eventConfig.listener != null) {
            String network = getSlotStat((A) ad, owner).placement;
            double price = ((AdWrapper) ad).getPrice();
            // Passes `listener.onError` the same price divided by 1000, tagged "USD", along with
            // the placement taken from the slot stat.
            eventConfig.listener.onError(network, entry.url, entry.text, price / 1000,  "USD", "");
        }
    }

    @Override
    public void trackAdEvent(final A wrapper, boolean hasExtra, String... extra) {
        Map<String, String> tagMap = null;
        // Builds a tag map only when at least one extra is given; only the first extra is used, as
        // `tid`. Otherwise a null map is passed on.
        if (extra != null && extra.length != 0) {
            tagMap = new HashMap<>();
            tagMap.put("tid", extra[0]);
            tagMap.put("p_ts", wrapper.timeStamp);
        }
        notifyTracked(wrapper, hasExtra, tagMap);
    }

    @Override
    public void trackAdEventAndConsume(final A wrapper, boolean hasExtra, String... extra) {
        Map<String, String> tagMap = null;
        if (extra != null && extra.length != 0) {
            tagMap = new HashMap<>();
            tagMap.put("tid", extra[0]);
            tagMap.put("p_ts", wrapper.timeStamp);
        }
        // Clears the wrapper's state before the close notification goes out.
        wrapper.resetState();
        notifyClosed(wrapper, hasExtra, tagMap);
    }

    @Override
    public void trackAdShown(final A wrapper) {
        // Unlike the two methods above, this always sends a map, taking `tid` from the wrapper's
        // own track id.
        Map<String, String> map = new HashMap<>();
        map.put("tid", wrapper.trackId);
        map.put("p_ts", wrapper.timeStamp);
        super.notifyShown(wrapper, map);
    }

    public BaseAdAdapter(AdFormatHelper formatHelper, TrackerConfig.Entry info, AdEventConfig eventConfig) {
        super(formatHelper, info);
        this.eventConfig = eventConfig;
    }

    public BaseAdAdapter(AdFormatHelper formatHelper, TrackerConfig.Entry info, boolean updateALR, AdEventConfig eventConfig) {
        super(formatHelper, info, updateALR);
        this.eventConfig = eventConfig;
    }

    @Override
    public EventLogger<A> createLogger() {
        return new AdEventLogger<>(
                entry.url,
                entry.text,
                entry.owner.kind
        );
    }

    @Override
    public void notifyTracked(A wrapper, boolean shown, Map<String, String> extra) {
        super.notifyTracked(wrapper, shown, extra);
        if (eventConfig != null && eventConfig.listener != null) {
            eventConfig.listener.onFinish(entry.url, entry.text, "");
        }
    }

    // Rejects a loaded ad when the tracker asks to intercept its network for this ad type.
    public boolean shouldInterceptLoad(String subPlatform, String adType) {
        try {
            // A blocked result reports a failure code that includes the sub-platform.
            if (TrackerHolder.trackerProvider.isBlocked("jyOs", adType, subPlatform)) {
                Logger2.logDebugFormat(("jyOs intercept loaded aid(%s), network(%s)"), entry.url, subPlatform);
                reportFailure( "RC(itcSh_"+subPlatform+")" );
                return true;
            }
        }catch (Exception e) {
            // Any exception from the blocking check is logged and treated as not blocked, so the
            // ad is kept.
            Logger2.logError("jyOs loaded error: %s ", e.getMessage());
        }
        return false;
    }

    @Override
    public void notifyClosed(A wrapper, boolean shown, Map<String, String> extra) {
        super.notifyClosed(wrapper, shown, extra);
        if (eventConfig != null && eventConfig.listener != null) {
            eventConfig.listener.onStart(entry.url, entry.text, "");
        }
    }

    @Override
    public void notifyRevenue(A wrapper, double amountUsd, String amountCurrency, int precision) {
        super.notifyRevenue(wrapper, amountUsd, amountCurrency, precision);
        if (eventConfig != null && eventConfig.listener != null) {
            eventConfig.listener.onProgress(entry.url, entry.text, amountUsd, amountCurrency);
        }
    }
}
