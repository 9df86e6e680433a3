package com.fyber.fairbid.common.concurrency;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public final class FutureUtils {

    /** A future with the source's result, or failed (cause: TimeoutException) once the time is up. */
    public static <T> SettableFuture<T> withTimeout(SettableFuture<T> source, ScheduledExecutorService executor, long timeout, TimeUnit unit) {
        SettableFuture<T> result = SettableFuture.create();
        forward(source, result, executor);
        executor.schedule(() -> result.setException(new ExecutionException(new TimeoutException("Timed out after " + timeout + " " + unit))), timeout, unit);
        return result;
    }

    public static <T> void addListener(SettableFuture<T> future, Executor executor, SettableFuture.Listener<T> listener) {
        future.addListener(listener, executor);
    }

    public static boolean isTimeout(Throwable error) {
        return error instanceof TimeoutException || (error != null && error.getCause() instanceof TimeoutException);
    }

    public static boolean isTimeoutException(Throwable error) {
        return isTimeout(error);
    }

    public static <T> T getOrDefault(Future<T> future, T defaultValue) {
        if (!future.isDone()) {
            return defaultValue;
        }
        try {
            T value = future.get();
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static <T> void forward(SettableFuture<T> from, SettableFuture<T> to, Executor executor) {
        from.addListener(new ResultForwarder<>(from, to), executor);
    }

    public static <T> SettableFuture<List<T>> allAsList(List<SettableFuture<T>> futures, Executor executor) {
        SettableFuture<List<T>> all = SettableFuture.create();
        if (futures.isEmpty()) {
            all.set(new ArrayList<>());
            return all;
        }
        for (SettableFuture<T> future : futures) {
            future.addListener((value, error) -> {
                if (error != null) {
                    all.setException(error);
                    return;
                }
                List<T> values = new ArrayList<>();
                for (SettableFuture<T> each : futures) {
                    if (!each.isDone()) {
                        return;
                    }
                    values.add(each.value);
                }
                all.set(values);
            }, executor);
        }
        return all;
    }
}
