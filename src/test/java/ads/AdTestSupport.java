/*
 * Builds fixtures for the ad tests. A config entry is made by writing its fields to an object
 * stream and letting TrackerConfig's own stream constructor read them back. A static setup fills
 * SdkCore's active request. Two recorders turn each callback into a short string in a list, so a
 * test can compare a whole event sequence in one assertion.
 */
package ads;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.cache.AdInfo2;
import app.ad.core.AdRequest2;
import app.ad.core.SdkCore;
import app.ad.events.AdListener;
import app.ads.config.AdEventConfig;
import app.config.serial.TrackerConfig;

/** Test helpers: ad config entries as the app reads them back, and recorders of the reports. */
public final class AdTestSupport {

    private AdTestSupport() {
    }

    /** The app's ad settings, so that SdkCore answers context and flags. */
    public static void startSdk(Application app) {
        // Replaces the static active request that later code in the same run shares, so call it
        // before any adapter loads.
        SdkCore.activeRequest = new AdRequest2.Builder(app).setAppName("test").build();
    }

    /** One config entry (unit url, adapter tag, weight) of a group labelled label, read back from its stream. */
    public static TrackerConfig.Entry entry(String label, String url, String text, double weight) {
        // The write order below has to match the order TrackerConfig reads its stream in; a field
        // added, dropped or moved shifts every later read.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeUTF(label);
                out.writeUTF("group");
                out.writeInt(1);
                out.writeInt(2);
                out.writeLong(0L);
                out.writeUTF(url);
                out.writeUTF(text);
                out.writeInt(1);
                out.writeFloat(0f);
                out.writeInt(0);
                out.writeInt(0);
                out.writeInt(30);
                out.writeBoolean(true);
                out.writeDouble(weight);
                out.writeBoolean(true);
            }
            // An IOException, for example from a stream layout that does not match the reader,
            // becomes an AssertionError so the calling test fails at once without a throws clause.
            TrackerConfig config = new TrackerConfig(0, new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
            // Only the first entry of the read config is returned.
            return config.entries.iterator().next();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What an adapter reports to the session. */
    public static class Events implements AdListener {
        public final List<String> list = new ArrayList<>();
        /**
         * Holds the extra map of the latest onShow, so a test can read keys such as subPlat or
         * tid; it is null until a show is heard.
         */
        public Map<String, String> shown;

        @Override public void onReady() { list.add("ready"); }
        @Override public void onAvailable() { list.add("loaded"); }
        @Override public void onError(int code, String message) { list.add("error:" + message); }
        @Override public void onShow(AdInfo2 info, Map<String, String> extra) { list.add("shown"); shown = extra; }
        @Override public void onClick(AdInfo2 info, Map<String, String> extra) { list.add("click"); }
        @Override public void onVideoEnd(Map<String, String> extra) { list.add("reward"); }
        /**
         * Appending the rewarded flag lets a test tell a rewarded close ("closed:true") from a
         * plain one.
         */
        @Override public void onFinished(boolean rewarded, int seconds, Map<String, String> extra) { list.add("closed:" + rewarded); }
        @Override public void onFailed(int code, String message) { list.add("failed:" + message); }
        @Override public void onRevenue(double value, String currency, int precision) { list.add("revenue:" + value + currency); }
    }

    /** What a family's reporter (the app's TrackerManager) hears. */
    public static class Reports implements AdEventConfig.Callback {
        public final List<String> list = new ArrayList<>();

        @Override public void onStart(String adId, String adType, String unitId) { list.add("impression:" + adType); }
        @Override public void onProgress(String adId, String adType, double progress, String message) { list.add("revenue:" + progress); }
        @Override public void onFinish(String adId, String adType, String unitId) { list.add("click:" + adType); }
        /**
         * Recorded with the ad id and the numeric code; the tests expect entries such as
         * shownRevenue:level_end:0.002 from this callback.
         */
        @Override public void onError(String adId, String adType, String unitId, double code, String message, String info) { list.add("shownRevenue:" + adId + ":" + code); }
        @Override public void onCancel(String adId) { list.add("cancel"); }
        @Override public void onReward(String rewardInfo) { list.add("reward:" + rewardInfo); }
        @Override public void trackRevenuePaid(String placement, String unitId, String adType, String currency, AdInfo2 info) { list.add("paid"); }
    }
}
