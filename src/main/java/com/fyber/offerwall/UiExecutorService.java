/*
 * Adapts a main-looper Handler to the ExecutorService interface and lazily creates one shared
 * instance.
 */
package com.fyber.offerwall;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on the main thread.
 */
public final class UiExecutorService extends AbstractExecutorService {
    public static UiExecutorService instance;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized UiExecutorService getExecutor() {
        if (instance == null) {
            instance = new UiExecutorService();
        }
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        // Posting queues the task even when called on the main thread, so it never runs inline.
        handler.post(command);
    }

    /**
     * Shutdown does nothing. The executor keeps accepting tasks, isShutdown and isTerminated stay
     * false, and awaitTermination returns false at once.
     */
    @Override
    public void shutdown() {
    }

    @Override
    public List<Runnable> shutdownNow() {
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        return false;
    }
}
