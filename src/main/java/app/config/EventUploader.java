/*
 * Queues analytics events in SQLite and uploads them in batches on one background HandlerThread.
 * trackEvent posts storeEvent to insert a row, then schedules uploadEvents one second later.
 * uploadEvents reads the rows, attaches count maps from SharedPreferences and posts them with
 * HttpTask. On success it deletes the sent rows and schedules another batch; on error it retries
 * later. lastUploadTime is shared between these steps as an in-flight guard, and sendEvent posts a
 * single event straight away when it cannot be stored.
 */
package app.config;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import decoding.StringDecoder;

public class EventUploader {
    /**
     * Kept as one Runnable instance so removeCallbacks can cancel a pending upload before a new
     * one is posted.
     */
    public static final Runnable uploadTask = EventUploader::uploadEvents;
    public static Handler handler;
    public static final Runnable scheduleTask = EventUploader::scheduleUpload;
    /**
     * Zero means no request is in flight; it is set just before a post and cleared in both
     * response callbacks.
     */
    public static long lastUploadTime = 0;

    public static void uploadEvents() {
        if (TrackerManager.settings.isDebug()) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        // A request started less than 15 seconds ago is still pending
        if (lastUploadTime > 0) {
            // Math.abs still yields a positive gap if the clock moved backwards; e.g. started at
            // 100,000 and now 110,000 gives 10,000 < 15,000, so the call returns.
            long timeDiff = Math.abs(System.currentTimeMillis() - lastUploadTime);
            if (timeDiff < 15000) {
                if (TrackerManager.settings.isDebug()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
                // Nothing is rescheduled here; a later trigger must call uploadEvents again.
                return;
            }
        }
        EventDatabase db = EventDatabase.getInstance(TrackerManager.appContext);
        final List<Event> eventList = new ArrayList<>();
        // A null database leaves eventList empty, so the method returns below without sending.
        SQLiteDatabase database = db.openDatabase();
        if (database != null) {
            // Reads all columns with no filter; the last argument is the row limit, so one call
            // uploads at most that many rows. The cursor is closed by try-with-resources.
            try (Cursor cursor = database.query(StringDecoder.decode("", ""), null, null,
                    null, null, null, null, StringDecoder.decode("", ""))) {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        long eventId = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("", "")));
                        String eventName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                        long timestamp = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("", "")));
                        String propertiesJson = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                        Event event;
                        // Empty or null properties give an event without properties, and its
                        // payload then omits that key.
                        if (TextUtils.isEmpty(propertiesJson)) {
                            event = new Event(eventId, eventName, timestamp, null);
                        } else {
                            // Malformed JSON throws here and ends the read loop in the catch
                            // below.
                            JSONObject json = new JSONObject(propertiesJson);
                            Map<String, Object> properties = new HashMap<>();
                            Iterator<String> keys = json.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // opt keeps nested JSONObject and JSONArray values as they are.
                                properties.put(key, json.opt(key));
                            }
                            event = new Event(eventId, eventName, timestamp, properties);
                        }
                        eventList.add(event);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // A failed query leaves the events read so far
            }
        }
        if (eventList.isEmpty()) {
            if (TrackerManager.settings.isDebug()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            return;
        }
        String placement = TrackerManager.settings != null ? TrackerManager.settings.getPlacement() : "";
        String params = DeviceInfo.buildParams(TrackerManager.appContext,
                (TextUtils.isEmpty(placement) ? StringDecoder.decode("", "") : placement)
                        + StringDecoder.decode("", ""));
        List<Long> eventIds = new ArrayList<>();
        List<Map<String, Object>> eventsData = new ArrayList<>();
        for (Event event : eventList) {
            Map<String, Object> singleEvent = new HashMap<>();
            singleEvent.put(StringDecoder.decode("", ""), event.eventName);
            singleEvent.put(StringDecoder.decode("", ""), event.timestamp);
            if (event.properties != null) {
                singleEvent.put(StringDecoder.decode("", ""), event.properties);
            }
            // Preferences are read again for every event, so each event in the batch carries the
            // same count maps.
            SharedPreferences prefs = AppStorage.store.prefs;
            Map<String, Map<String, Integer>> storedCounts = null;
            String storedJson = prefs.getString(StringDecoder.decode("", ""), null);
            if (!TextUtils.isEmpty(storedJson)) {
                try {
                    JSONObject json = new JSONObject(storedJson);
                    storedCounts = new HashMap<>();
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Map<String, Integer> counts = new HashMap<>();
                        // A key whose value is not an object maps to an empty map, and optInt
                        // turns non-numeric values into 0.
                        JSONObject inner = json.optJSONObject(key);
                        if (inner != null) {
                            Iterator<String> innerKeys = inner.keys();
                            while (innerKeys.hasNext()) {
                                String innerKey = innerKeys.next();
                                counts.put(innerKey, inner.optInt(innerKey));
                            }
                        }
                        storedCounts.put(key, counts);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error discards any partly built map, so no counts are attached.
                    storedCounts = null;
                }
            }
            if (storedCounts != null) {
                singleEvent.put(StringDecoder.decode("", ""), storedCounts);
                // Sums every inner value; e.g. {"a":{"x":2,"y":3},"b":{"z":1}} gives 6.
                int countTotal = 0;
                for (Map.Entry<String, Map<String, Integer>> entry : storedCounts.entrySet()) {
                    for (Map.Entry<String, Integer> e : entry.getValue().entrySet()) {
                        countTotal += e.getValue();
                    }
                }
                singleEvent.put(StringDecoder.decode("", ""), countTotal);
            }
            Map<String, Map<String, Integer>> extraCounts = null;
            String extraJson = AppStorage.store.prefs.getString(StringDecoder.decode("", ""), null);
            if (!TextUtils.isEmpty(extraJson)) {
                try {
                    JSONObject json = new JSONObject(extraJson);
                    // Filled separately and assigned only after a full parse, so a parse error
                    // leaves extraCounts null.
                    Map<String, Map<String, Integer>> parsed = new HashMap<>();
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Map<String, Integer> counts = new HashMap<>();
                        JSONObject inner = json.optJSONObject(key);
                        if (inner != null) {
                            Iterator<String> innerKeys = inner.keys();
                            while (innerKeys.hasNext()) {
                                String innerKey = innerKeys.next();
                                counts.put(innerKey, inner.optInt(innerKey));
                            }
                        }
                        parsed.put(key, counts);
                    }
                    extraCounts = parsed;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (extraCounts != null) {
                singleEvent.put(StringDecoder.decode("", ""), extraCounts);
                int extraCountTotal = 0;
                for (Map.Entry<String, Map<String, Integer>> entry : extraCounts.entrySet()) {
                    for (Map.Entry<String, Integer> e : entry.getValue().entrySet()) {
                        extraCountTotal += e.getValue();
                    }
                }
                singleEvent.put(StringDecoder.decode("", ""), extraCountTotal);
            }
            eventsData.add(singleEvent);
            eventIds.add(event.eventId);
        }
        // JSONArray wraps each event map, including nested maps, as JSON objects.
        HttpTask httpTask = new HttpTask(params, new JSONArray(eventsData), new HttpTask.ResponseListener() {
            @Override
            public void onSuccess(JSONObject res) {
                EventDatabase eventDb = EventDatabase.getInstance(TrackerManager.appContext);
                // Locks the same monitor as storeEvent, so deletes and inserts do not interleave.
                synchronized (eventDb) {
                    SQLiteDatabase writableDb = eventDb.openDatabase();
                    if (writableDb != null) {
                        try {
                            writableDb.beginTransaction();
                            // Only the ids that were sent are deleted; rows inserted after the
                            // read stay for the next batch.
                            for (Long id : eventIds) {
                                writableDb.delete(StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""),
                                        new String[]{String.valueOf(id)});
                            }
                            // If any delete throws, this is skipped and endTransaction rolls back
                            // every delete, so the whole batch is sent again later.
                            writableDb.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                writableDb.endTransaction();
                                eventDb.closeDatabase();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // Clearing the guard lets the follow-up upload run at once; it keeps draining
                // batches until the table is empty and the early return stops it.
                lastUploadTime = 0;
                if (TrackerManager.settings.isDebug()) {
                    Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
                scheduleUpload();
            }

            @Override
            public void onError(int respCode, String errorMsg) {
                lastUploadTime = 0;
                if (TrackerManager.settings.isDebug()) {
                    Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
                // scheduleTask calls scheduleUpload, which adds its own one-second delay, so the
                // retry runs about 31 seconds after the error.
                getHandler().postDelayed(scheduleTask, 30000);
            }
        });
        httpTask.mainHandler = getHandler();
        // Set before the request starts, so any uploadEvents call within the next 15 seconds
        // returns early.
        lastUploadTime = System.currentTimeMillis();
        httpTask.executePost();
    }

    /**
     * Normally runs on the worker thread through trackEvent, inserting one row per event inside a
     * transaction.
     */
    public static void storeEvent(String eventName, long timestamp, Map<String, Object> properties) {
        EventDatabase db = EventDatabase.getInstance(TrackerManager.appContext);
        synchronized (db) {
            SQLiteDatabase database = db.openDatabase();
            if (database == null) {
                // Without a database the event is sent right away
                try { // the hidden prefs keys are blank here: values of several types share one key
                // sendEvent stamps the current time, so the timestamp argument is not sent on this
                // path.
                sendEvent(eventName, properties, null);
                } catch (ClassCastException e) {
                    Log.e(StringDecoder.decode("", ""), String.valueOf(e));
                }
            } else {
                try {
                    database.beginTransaction();
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode("", ""), eventName);
                    values.put(StringDecoder.decode("", ""), timestamp);
                    // A caller's non-null map is changed in place by the put below.
                    if (properties == null) {
                        properties = new HashMap<>();
                    }
                    // Each stored event gets a sequence number from the database inside its
                    // properties JSON.
                    properties.put(StringDecoder.decode("", ""), db.nextSequence());
                    values.put(StringDecoder.decode("", ""), new JSONObject(properties).toString());
                    database.insert(StringDecoder.decode("", ""), null, values);
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The fallback send may now include the sequence number added above.
                    sendEvent(eventName, properties, null);
                } finally {
                    try {
                        // Without setTransactionSuccessful this rolls the insert back, so a failed
                        // insert leaves no row.
                        database.endTransaction();
                        db.closeDatabase();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Posts one event directly, with no storage and no retry; the callback, if given, receives
     * true on success and false on error.
     */
    public static void sendEvent(@NonNull String eventName, @Nullable Map<String, Object> properties, @Nullable final Callback<Boolean> callback) {
        String placement = TrackerManager.settings != null ? TrackerManager.settings.getPlacement() : "";
        String params = DeviceInfo.buildParams(TrackerManager.appContext,
                (TextUtils.isEmpty(placement) ? StringDecoder.decode("", "") : placement)
                        + StringDecoder.decode("", ""));
        if (TrackerManager.settings.isDebug()) {
            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + params);
        }
        List<Map<String, Object>> eventsData = new ArrayList<>();
        Map<String, Object> singleEvent = new HashMap<>();
        singleEvent.put(StringDecoder.decode("", ""), eventName);
        singleEvent.put(StringDecoder.decode("", ""), System.currentTimeMillis());
        if (properties != null) {
            singleEvent.put(StringDecoder.decode("", ""), properties);
        }
        eventsData.add(singleEvent);
        if (TrackerManager.settings.isDebug()) {
            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + eventsData);
        }
        new HttpTask(params, new JSONArray(eventsData), new HttpTask.ResponseListener() {
            @Override
            public void onSuccess(JSONObject res) {
                if (TrackerManager.settings.isDebug()) {
                    Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + res);
                }
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onError(int respCode, String errorMsg) {
                if (TrackerManager.settings.isDebug()) {
                    Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + respCode + StringDecoder.decode("", "") + errorMsg);
                }
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        }).executePost();
    }

    /**
     * Debounces uploads: every call cancels the pending one and posts it one second later, so
     * calls at 0 and 0.5 s give a single upload near 1.5 s. It does nothing until TrackerManager
     * is initialized.
     */
    public static void scheduleUpload() {
        if (TrackerManager.initialized) {
            getHandler().removeCallbacks(uploadTask);
            getHandler().postDelayed(uploadTask, 1000);
        }
    }

    public static void trackEvent(final String eventName, final long timestamp, final Map<String, Object> properties) {
        // The event is always queued, even before initialization, and the upload is scheduled only
        // after it. Both run on the same looper, so the insert runs first.
        getHandler().post(() -> storeEvent(eventName, timestamp, properties));
        if (TrackerManager.initialized) {
            getHandler().removeCallbacks(uploadTask);
            getHandler().postDelayed(uploadTask, 1000);
        }
    }

    /**
     * Creates the HandlerThread on the first call and reuses it afterwards, so every posted task
     * runs one after another on that single thread.
     */
    public static Handler getHandler() {
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread(StringDecoder.decode("", ""));
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        return handler;
    }
}
