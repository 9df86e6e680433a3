package com.fyber.offerwall;

import java.util.concurrent.Future;

/**
 * A scheduled retry of a banner request.
 */
public final class RetryTask {
    public volatile boolean stopped;
    public Future<?> future;
}
