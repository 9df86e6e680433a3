/*
 * Wraps one named preferences store and offers typed reads and writes of session, config, version,
 * flag and counter values. CounterStore, DeviceInfo and EventDatabase reach the same store through
 * the static store field. The store is resolved once in the static initializer, so every method
 * here works on the same wrapper. Structured values are kept as JSON strings and parsed on read;
 * missing, empty or malformed text yields null rather than an exception.
 */
package app.config;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.StringDecoder;

public class AppStorage {
    //@formatter:off
    public static final PrefsWrapper store;

    static {
        // Only the first nine characters are examined. The name counts as blank if they are all
        // whitespace or the string ends first; for example, three spaces reach i == 3 == length
        // and select the fallback name.
        String name = StringDecoder.decode("", "");
        int i = 0;
        boolean blank;
        // 名称全为空白时使用默认名称
        while (true) {
            if (i >= 9 || i == name.length()) {
                blank = true;
                break;
            }
            if (!Character.isWhitespace(name.charAt(i))) {
                blank = false;
                break;
            }
            i++;
        }
        if (blank) {
            name = StringDecoder.decode("", "");
        }
        // Reuses the wrapper already registered under this name and creates one only when absent.
        // The second lookup inside the class lock stops two threads from each creating and
        // registering their own.
        Map<String, PrefsWrapper> instances = PrefsWrapper.instances;
        PrefsWrapper wrapper = instances.get(name);
        if (wrapper == null) {
            synchronized (PrefsWrapper.class) {
                wrapper = instances.get(name);
                if (wrapper == null) {
                    wrapper = new PrefsWrapper(name, 0);
                    instances.put(name, wrapper);
                }
            }
        }
        store = wrapper;
    }

    public static Placeholder getSession() {
        String body = store.get(StringDecoder.decode("", ""), String.class, null);
        // A missing or empty value returns null without any attempt to parse.
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            Placeholder holder = new Placeholder();
            json.optInt(StringDecoder.decode("", ""), 0);
            return holder;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //@formatter:off
    public static void saveVersion(int version) {
        // apply writes to the in-memory preferences at once and to disk asynchronously, so a
        // following read through the same store sees the new value.
        store.prefs.edit().putInt(StringDecoder.decode("", ""), version).apply();
    }

    public static void saveSessionRecord(AttributionConfig config) {
        JSONObject json = new JSONObject();
        // A JSONException drops the whole record: json is nulled and nothing is written, which
        // leaves any earlier record in place.
        try {
            json.put(StringDecoder.decode("", ""), config.label);
            json.put(StringDecoder.decode("", ""), config.url);
            json.put(StringDecoder.decode("", ""), config.priority);
            json.put(StringDecoder.decode("", ""), config.expiresAt);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        if (json == null) return;
        store.prefs.edit().putString(StringDecoder.decode("", ""), json.toString()).apply();
    }

    public static boolean isFlagSet(String flag) {
        // The flag's key is a fixed prefix plus the given name, and an unset flag reads as false.
        // setFlag only ever writes true, and no method here clears it.
        return store.get(StringDecoder.decode("", "") + flag, Boolean.class, false);
    }

    public static void setFlag(String flag) {
        store.prefs.edit().putBoolean(StringDecoder.decode("", "") + flag, true).apply();
    }

    public static CampaignInfo getAppConfig() {
        String body = store.get(StringDecoder.decode("", ""), String.class, null);
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            // Malformed JSON is logged and returns null, the same result as a missing value.
            return CampaignInfo.fromJson(new JSONObject(body));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both counts read as 0 when nothing is stored.
     */
    public static int getStoredInt() {
        return store.prefs.getInt(StringDecoder.decode("", ""), 0);
    }

    public static int getStoredCount() {
        return store.prefs.getInt(StringDecoder.decode("", ""), 0);
    }
}
