/*
 * Pairs an ad format with its units. create() returns null when ad_format is missing or unknown,
 * skips entries that are not objects, and gives a missing score or price the value 0.
 */
package io.bidmachine.ads.networks.notsy;

import io.bidmachine.AdsFormat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the Notsy adapter of BidMachine (io.bidmachine notsy), only the members NotsyAdapter calls. */
public class NotsyTypeConfig {
    public final AdsFormat adsFormat;
    public final List<NotsyUnitData> units;

    public NotsyTypeConfig(AdsFormat adsFormat, List<NotsyUnitData> units) {
        this.adsFormat = adsFormat;
        this.units = units;
    }

    public AdsFormat getAdsFormat() {
        return adsFormat;
    }

    public static class Factory {
        /** {"ad_format": "Banner", "ad_units": [{"ad_unit_id": "...", "price": 1.5, "score": 0.8}]}; null when the format is unknown. */
        public static NotsyTypeConfig create(JSONObject object) {
            AdsFormat format;
            try {
                format = AdsFormat.valueOf(object.optString("ad_format"));
            } catch (IllegalArgumentException e) {
                return null;
            }
            List<NotsyUnitData> units = new ArrayList<>();
            JSONArray array = object.optJSONArray("ad_units");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject unit = array.optJSONObject(i);
                if (unit != null) {
                    units.add(new NotsyUnitData(unit.optString("ad_unit_id"), unit.optDouble("score", 0), unit.optDouble("price", 0)));
                }
            }
            return new NotsyTypeConfig(format, units);
        }
    }
}
