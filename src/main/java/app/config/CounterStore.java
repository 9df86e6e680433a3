/*
 * Keeps a two-level table of integer counters, stored as one JSON object string under a
 * caller-chosen preferences key in the shared AppStorage store. incrementCounter does a full
 * read-modify-write: it loads the table through loadCounters, bumps one cell, then rewrites the
 * whole object. For example, a stored {"a":{"x":2}} becomes {"a":{"x":3}} after
 * incrementCounter(key, "a", "x"). A following incrementCounter(key, "b", "y") adds {"b":{"y":1}}.
 */
package app.config;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CounterStore {

    public static final CounterStore instance = new CounterStore();

    /**
     * Returns null for a missing, empty or unparsable value. A top-level entry that is not a JSON
     * object becomes an empty inner map, and a non-numeric count reads as 0 through optInt.
     */
    public Map<String, Map<String, Integer>> loadCounters(String key) {
        String json = AppStorage.store.prefs.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JSONObject root = new JSONObject(json);

            Map<String, Map<String, Integer>> result = new HashMap<>();

            Iterator<String> keys = root.keys();

            while (keys.hasNext()) {
                String k = keys.next();
                Map<String, Integer> map = new HashMap<>();

                JSONObject mapJson = root.optJSONObject(k);
                if (mapJson != null) {
                    Iterator<String> keys2 = mapJson.keys();
                    while (keys2.hasNext()) {
                        String k2 = keys2.next();
                        map.put(k2, mapJson.optInt(k2));
                    }
                }

                result.put(k, map);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void incrementCounter(String key, String key1, String key2) {
        Map<String, Map<String, Integer>> root = loadCounters(key);
        // A null table, from a missing or malformed value, starts over empty, so the first
        // increment of any cell stores 1.
        if (root == null) {
            root = new HashMap<>();
        }

        Map<String, Integer> map = root.get(key1);
        if (map == null) {
            map = new HashMap<>();
            root.put(key1, map);
        }

        Integer value = map.get(key2);
        if (value == null) {
            value = 1;
        } else {
            value += 1;
        }
        map.put(key2, value);

        // save
        String json = null;
        try {
            // Rebuilds the JSON from the in-memory maps instead of patching the stored string, so
            // every other cell is written back unchanged.
            JSONObject obj = new JSONObject();
            for (Map.Entry<String, Map<String, Integer>> entry : root.entrySet()) {
                Map<String, Integer> subMap = entry.getValue();
                JSONObject subObj = new JSONObject();
                for (Map.Entry<String, Integer> entry2 : subMap.entrySet()) {
                    subObj.put(entry2.getKey(), entry2.getValue());
                }
                obj.put(entry.getKey(), subObj);
            }
            json = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppStorage.store.prefs.edit().putString(key, json).apply();
    }
}
