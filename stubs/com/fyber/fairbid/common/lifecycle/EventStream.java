package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.common.concurrency.SettableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class EventStream<T> {

    public interface EventListener<T> {
        void onEvent(T event);
    }

    public final List<Object[]> listeners = new ArrayList<>();
    public final SettableFuture<T> firstEvent = SettableFuture.create();

    public synchronized void addListener(EventListener<T> listener, Executor executor) {
        listeners.add(new Object[]{listener, executor});
    }

    @SuppressWarnings("unchecked")
    public void sendEvent(T event) {
        List<Object[]> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        firstEvent.set(event);
        for (Object[] entry : copy) {
            ((Executor) entry[1]).execute(() -> ((EventListener<T>) entry[0]).onEvent(event));
        }
    }

    public SettableFuture<T> getFirstEventFuture() {
        return firstEvent;
    }
}
