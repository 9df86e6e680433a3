package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public final class ExecutorPool {
    public static ScheduledThreadPoolExecutor instance;

    public static synchronized ScheduledThreadPoolExecutor getInstance() {
        if (instance == null) {
            instance = new ScheduledThreadPoolExecutor(2, runnable -> {
                Thread thread = new Thread(runnable, "fairbid-pool");
                thread.setDaemon(true);
                return thread;
            });
        }
        return instance;
    }
}
