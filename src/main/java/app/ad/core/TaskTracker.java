/*
 * Tracks pending item names and calls the listener's onEmpty the first time a removal leaves the
 * list empty. All list access holds the list's own monitor, and the completed flag limits that
 * notice to a single call. add drops items while no listener is set, so setListener must come
 * first.
 */
package app.ad.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TaskTracker {
    public final List<String> pending = new ArrayList<>();
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public SdkCore.SessionListener listener;

    public void add(String item) {
        if (listener == null) {
            return;
        }
        synchronized (pending) {
            pending.add(item);
        }
    }

    public void remove(String item) {
        synchronized (pending) {
            // Removes only the first equal entry. Removing an absent item still notifies the
            // listener and runs the completion check.
            pending.remove(item);
            if (listener != null) {
                listener.onItemRemoved(item);
            }
            checkCompletion();
        }
    }

    public void setListener(SdkCore.SessionListener l) {
        this.listener = l;
    }

    // Notifies the listener only once, the first time nothing is pending.
    public void checkCompletion() {
        synchronized (pending) {
            if (listener == null) {
                return;
            }
            if (completed.get()) {
                return;
            }
            if (pending.isEmpty()) {
                listener.onEmpty();
                completed.set(true);
            }
        }
    }
}
