package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchResult;

import java.util.concurrent.Future;

/**
 * One fetch a network adapter started: the future of its result, whether the adapter answered at
 * once (synchronous) and when it was asked.
 */
public final class FetchHandle {
    public final SettableFuture<FetchResult> resultFuture;
    public final Future<FetchResult> future;
    public final boolean synchronous;
    public final long startTime;
    public final long requestedAt;
    public final Object requestInfo;

    public FetchHandle(SettableFuture<FetchResult> resultFuture, boolean synchronous, Object requestInfo) {
        this.resultFuture = resultFuture;
        this.future = resultFuture;
        this.synchronous = synchronous;
        this.startTime = System.currentTimeMillis();
        this.requestedAt = startTime;
        this.requestInfo = requestInfo;
    }
}
