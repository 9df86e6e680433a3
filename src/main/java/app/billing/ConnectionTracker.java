/*
 * Tracks outstanding callback objects for one billing client. Each object is registered before its
 * request and unregistered when its work is done. When the set becomes empty, a TrackerReleaseTask
 * is posted to the main looper, or to the supplied handler, and it calls YyyY55y on the client.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.HashSet;
import java.util.Set;

import y555yy55.y555Y55_2;

public class ConnectionTracker {

    @NonNull
    public final y555Y55_2 billingClient;
    /**
     * Entries are matched by equals/hashCode. Registering the same object twice leaves one entry,
     * so a single unregister empties it.
     */
    public final Set<Object> activeClients;
    @NonNull
    public final Handler mainHandler;

    public ConnectionTracker(@NonNull y555Y55_2 billingClient) {
        this(billingClient, new Handler(Looper.getMainLooper()));
    }

    public ConnectionTracker(@NonNull y555Y55_2 billingClient, @NonNull Handler handler) {
        this.billingClient = billingClient;
        this.activeClients = new HashSet();
        this.mainHandler = handler;
    }

    @WorkerThread
    public void register(@NonNull Object obj) {
        this.activeClients.add(obj);
    }

    // Once no registered listener remains, the billing connection is released on the main thread.
    @WorkerThread
    public void unregister(@NonNull Object obj) {
        this.activeClients.remove(obj);
        if (this.activeClients.size() == 0) {
            this.mainHandler.post(new TrackerReleaseTask(this));
        }
    }

}
