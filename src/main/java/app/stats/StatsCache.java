/*
 * Keeps counters for the current formatted date across restarts by storing them as Base64-encoded
 * JSON in AdCounterStore. The lazily created singleton loads stored StatsData in its constructor
 * and keeps it only when its date equals today's formatted date. incrementCounter and trackEvent
 * change the in-memory data and then call save. save starts over again if the date has changed
 * before it writes the data back.
 */
package app.stats;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import util.AdCounterStore;

import app.core.TextLookup;

public class StatsCache {
	static {
		TextLookup.lookup("", "");
	}
	/**
	 * Key under which save writes the encoded data.
	 */
	public final static String STORAGE_KEY = TextLookup.lookup("", "");
	public static StatsCache instance;
	public StatsData data;
	/**
	 * Created lazily by getCurrentDate and reused for every later call.
	 */
	public SimpleDateFormat dateFormat;

	/**
	 * Falls back to a new StatsData stamped with today when nothing is stored, the stored JSON has
	 * no date, or it belongs to another date.
	 */
	public StatsCache() {
		String s = AdCounterStore.getInstance().getString(TextLookup.lookup("", ""), "");
		String date = getCurrentDate();
		long timeStamp = System.currentTimeMillis();
		if (!TextUtils.isEmpty(s)) {
			// The Base64 text becomes bytes, then a string in the platform charset, before Gson
			// parses it.
			byte[] b = decodeBase64(s);
			s = new String(b);
			StatsData stored = new Gson().fromJson(s,StatsData.class);
			if (stored != null && !StatsCache.isEmptyText(stored.getDate())) {
				if (date.equals(stored.getDate())) {
					data = stored;
				} else {
					data = new StatsData();
					data.setDate(date);
				}
			}
		}
		// Covers every path that left data unset, so a constructed instance always holds data.
		if (data == null) {
			data = new StatsData();
			data.setDate(date);
		}
	}

	/**
	 * Encodes the bytes of the string as Base64 without line wraps.
	 */
	public static byte[] encodeBase64(String s) {
		byte[] src = s.getBytes();
		// An empty string gives an empty array instead of encoded output.
		if (src == null || src.length == 0) {
			return new byte[0];
		}
		return Base64.encode(src, Base64.NO_WRAP);
	}

	/**
	 * Decodes a Base64 string without line wraps; null or empty input gives an empty array.
	 */
	public static byte[] decodeBase64(String s) {
		if (s == null || s.length() == 0) {
			return new byte[0];
		}
		return Base64.decode(s, Base64.NO_WRAP);
	}

	/**
	 * Returns the single instance of the StatsCache class, creating it on first use.
	 */
	public static StatsCache getInstance() {
		// The outer test skips the lock once the instance exists; the inner test stops two threads
		// that both saw null from each building one.
		if (instance == null) {
			synchronized (StatsCache.class) {
				if (instance == null) {
					instance = new StatsCache();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns whether the text is null or empty.
	 */
	public static boolean isEmptyText(CharSequence cs) {
		if (cs == null || cs.length() == 0) return true;
		return false;
	}


	/**
	 * Increments the counter stored under callType + type and saves the data.
	 */	
	public void incrementCounter(int callType, String type) {
		if (data == null) {
			return;
		}

		HashMap<String, Integer> map = data.getCounters();

		// The key joins number and text, so 3 and "click" give "3click"; 1 with "2x" and 12 with
		// "x" both give "12x".
		String key = callType + type;
		if (map == null) {
			map = new HashMap<String, Integer>();
			data.setCounters(map);
		}
		int count = 0;
		// An empty map and a missing or null entry both start at 1; otherwise the stored value is
		// raised by one.
		if (map.size() == 0) {
			map.put(key, 1);
		} else {
			if (map.containsKey(key) && map.get(key) != null) {
				count = map.get(key).intValue();
				++count;
				map.put(key, count);
			} else {
				count = 1;
				map.put(key, count);
			}
		}
		// If the date has changed, save replaces data with an empty object for the new date, so
		// the count just made is not kept.
		save();
	}

	public final String getCurrentDate() {

		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat(TextLookup.lookup("", ""), Locale.ENGLISH);
		}
		return dateFormat.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * Returns the counter stored under callType + type, or 0 if there is none.
	 */
	public int getCounter(int callType,String type) {
		// Works on a copy of the map; the loop finds the entry whose key equals the built key and
		// gives 0 when none matches.
		if (data == null || data.getCounters() == null) {
			return 0;
		}

		HashMap<String, Integer> map = new HashMap<String, Integer>(data.getCounters());

		if (map.size() == 0) {
			return 0;
		}
		String key = callType + type;
		Set<String> keySet = map.keySet();
		for (String s : keySet) {
			if (key.equals(s)) {
				return map.get(s);
			}
		}
		return 0;
	}

	public final void save() {
		long timeStamp = System.currentTimeMillis();
		String date = getCurrentDate();
		if (data == null) {
			data = new StatsData();
			data.setDate(date);
		}

		// Data stamped with an earlier date is replaced by an empty object for today before
		// writing, so counts never carry into a new date.
		if (!StatsCache.isEmptyText(data.getDate())
                && !date.equals(data.getDate())) {
			data = new StatsData();
			data.setDate(date);
		}

		// An empty JSON string writes nothing; otherwise the Base64 text is stored under
		// STORAGE_KEY.
		String s = new Gson().toJson(data);
		if (!TextUtils.isEmpty(s)) {
			byte[] b = encodeBase64(s);
			AdCounterStore.getInstance().putString(STORAGE_KEY, new String(b));
		}
	}

	/**
	 * Counts the event in the matching daily counter and saves the data.
	 */
	public void trackEvent(Context context, String eventName) {
		// Null or empty names return before anything is counted or saved.
		if (StatsCache.isEmptyText(eventName)) return;
		// These two counters change only when the network check passes; each test is a substring
		// match on the lower-cased name, and the first match wins.
		if (NetworkUtils2.isNetworkUsable(context) && data != null) {
			if (eventName.toLowerCase().contains(TextLookup.lookup("", ""))) {
				data.setEventCount(data.getEventCount() + 1);
			} else if (eventName.toLowerCase().contains(TextLookup.lookup("", ""))) {
				data.setSessionCount(data.getSessionCount() + 1);
			}
		}
		// This pair is tested whatever the network state, so one event can raise one counter from
		// each pair.
		if (data != null) {
			if (eventName.toLowerCase().contains(TextLookup.lookup("", ""))) {
				data.setImpressionCount(data.getImpressionCount() + 1);
			} else if (eventName.toLowerCase().contains(TextLookup.lookup("", ""))) {
				data.setAdCount(data.getAdCount() + 1);
			}
		}
		// Saves even when nothing matched, which also rolls the data over to a new date.
		save();
	}
}
