/*
 * Builds the extra key-value pairs attached to an ad event log entry, reading them from the
 * AdWrapper passed as the event's extra object, and chooses which pairs to add from the event type
 * string.
 */
package ads;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.ad.sdk.EventLogger;

public class AdEventLogger<A extends AdWrapper> extends EventLogger {

    public AdEventLogger(String event, String category, String action) {
        super(event, category, action);
    }

    @Override
    public List getExtraPairs(Object extra, String eventType) {
        // The cast is unchecked, and a null extra returns null instead of an empty list.
        final A adWrapper = (A) extra;
        if (adWrapper == null) {
            return null;
        }
        final List<Pair<String, Object>> pairs = new ArrayList<>();
        // Load results, whether success or error, carry the response time and request id;
        // eventType must be non-null or equals throws.
        if (eventType.equals("ld_succeed") || eventType.equals("ld_err")) {
            pairs.add(Pair.create("rsp_time", adWrapper.responseTime));
            pairs.add(Pair.create("req_id", adWrapper.requestId));
        }
        if (!eventType.equals("ld_err")) {      //拉取失败的不上报价值数据
            pairs.add(Pair.create("subPlat", adWrapper.subPlatform));
            // The price is divided by 1000, so 2500.0 becomes 2.5.
            pairs.add(Pair.create("rvn", adWrapper.getPrice() / 1000));
            pairs.add(Pair.create("pcs", 3));
        }
        return pairs;
    }
}
