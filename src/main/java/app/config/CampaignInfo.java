package app.config;

import android.text.TextUtils;

import org.json.JSONObject;

// Campaign settings of this install: the event that starts Adjust (token), the Adjust app token (name)
// and event token (region), the event that saves the campaign (url).
public class CampaignInfo {
    public int versionCode;
    public String url;
    public String token;
    public String language;
    public String region;
    public String name;

    public static CampaignInfo fromJson(JSONObject json) {
        CampaignInfo info = new CampaignInfo();
        info.versionCode = json.optInt("versionCode");
        info.url = json.optString("url");
        info.token = json.optString("token");
        info.language = json.optString("language");
        info.region = json.optString("region");
        info.name = json.optString("name");
        return info;
    }

    public boolean isBlank() {
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(token) && TextUtils.isEmpty(region);
    }

    // When the campaign was last requested, and how many stored counts make it final.
    public static class Stored {
        public int minVersion;
        public long timestamp;

        public static Stored fromJson(JSONObject json) {
            Stored stored = new Stored();
            stored.minVersion = json.optInt("minVersion");
            stored.timestamp = json.optLong("timestamp");
            return stored;
        }
    }
}
