package com.fyber.fairbid.common.concurrency;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public class SettableFuture<V> implements Future<V> {

    public interface Listener<V> {
        void onComplete(V result, Throwable error);
    }

    public boolean done;
    public boolean cancelled;
    public V value;
    public Throwable exception;
    public final List<Runnable> pending = new ArrayList<>();

    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    public boolean set(V result) {
        return complete(result, null, false);
    }

    public boolean setException(Throwable error) {
        return complete(null, error, false);
    }

    public boolean complete(V result, Throwable error, boolean cancel) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            cancelled = cancel;
            value = result;
            exception = error;
            toRun = new ArrayList<>(pending);
            pending.clear();
            notifyAll();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
        return true;
    }

    public void addListener(Listener<V> listener, Executor executor) {
        addListener(() -> {
            if (cancelled) {
                listener.onComplete(null, new CancellationException());
            } else {
                listener.onComplete(value, exception);
            }
        }, executor);
    }

    public void addListener(Runnable runnable, Executor executor) {
        Runnable dispatch = () -> executor.execute(runnable);
        synchronized (this) {
            if (!done) {
                pending.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    public V result() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return value;
    }
}
