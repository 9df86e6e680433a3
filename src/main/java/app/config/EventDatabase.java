/*
 * Provides one process-wide SQLite helper whose writable database is shared by reference count.
 * Each openDatabase call must be matched by one closeDatabase, and the connection closes only when
 * the count returns to zero. The helper also hands out persistent sequence numbers kept in the
 * shared AppStorage preferences.
 */
package app.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

import util.StringDecoder;

public class EventDatabase extends SQLiteOpenHelper {
    public static final int version = 1;
    public static volatile EventDatabase instance;

    public SQLiteDatabase database;

    public final AtomicInteger openCount = new AtomicInteger(0);

    /**
     * Reads the stored value (1 when absent), writes that value plus one, and returns the value
     * read, so a fresh install starts at 1.
     */
    public long nextSequence() {
        PrefsWrapper store = AppStorage.store;
        String key = StringDecoder.decode("", "");
        long current = store.prefs.getLong(key, 1);
        String nextKey = StringDecoder.decode("", "");
        store.prefs.edit().putLong(nextKey, current + 1).apply();
        return current;
    }

    public EventDatabase(Context context) {
        //@formatter:off
        super(context, StringDecoder.decode("", ""), null, version);
        //@formatter:on
    }

    /**
     * Double-checked locking on the volatile instance creates the helper only once; later calls
     * ignore their context argument.
     */
    public static EventDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase(context);
                }
            }
        }
        return instance;
    }

    @Nullable
    public final synchronized SQLiteDatabase openDatabase() {
        try {
            // The count rises even if opening fails, and the method then returns null.
            // getWritableDatabase is called again whenever database is null.
            int count = openCount.incrementAndGet();
            if (count == 1 || database == null) {
                database = getWritableDatabase();
            }
        } catch (Exception e) {
            database = null;
            e.printStackTrace();
        }
        return database;
    }

    public final synchronized void closeDatabase() {
        int count = openCount.decrementAndGet();
        // Only the last close releases the connection and clears the field, so the next
        // openDatabase reopens it.
        if (count == 0) {
            database.close();
            database = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //@formatter:off
        db.execSQL(StringDecoder.decode("", ""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
