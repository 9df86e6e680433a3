/*
 * Builds the extra event parameters for one ad state. getExtraPairs treats the state as an
 * AdInfoProvider and reads its AdInfo. It returns name/value pairs for ad network, instance id,
 * revenue and a numeric precision code, and getInstanceId guards the instance lookup.
 */
package ads.mediation;

import android.util.Pair;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.ArrayList;
import java.util.List;

import app.ad.sdk.EventLogger;

public class AdEventParamsBuilder<A extends AdInfoProvider> extends EventLogger {

    public AdEventParamsBuilder(final String subPlat, final String subAid, final String placement) {
        super(subPlat, subAid, placement);
    }

    @Override public List getExtraPairs(final Object adState, final String placement) {
        final AdInfoProvider adInfoProvider = (AdInfoProvider) adState;
        final AdInfo adInfo = adInfoProvider != null ? adInfoProvider.getAdInfo() : null;
        // A null state, or a state without AdInfo, yields null rather than an empty list.
        if (adInfo == null) {
            return null;
        }

        final List<Pair<String, ?>> params = new ArrayList<>();
        params.add(Pair.create("subPlat", adInfo.getAdNetwork()));
        params.add(Pair.create("subAid", getInstanceId(adInfo)));
        params.add(Pair.create("rvn", adInfo.getRevenue()));
        final int pcsCode;
        // Precision text maps to a code: BID 3, RATE 2, CPM 1, and undefined or any other text 0;
        // e.g. "RATE" adds pcs=2.
        switch (adInfo.getPrecision()) {
            case "BID":
                pcsCode = 3;
                break;
            case "RATE":
                pcsCode = 2;
                break;
            case "CPM":
                pcsCode = 1;
                break;
            case "undefined":
            default:
                pcsCode = 0;
                break;
        }
        params.add(Pair.create("pcs", pcsCode));
        return params;
    }

    public String getInstanceId(final AdInfo info) {
        try {
            return info.getInstanceId();
        } catch (Exception ignored) {
            return "";
        }
    }
}
