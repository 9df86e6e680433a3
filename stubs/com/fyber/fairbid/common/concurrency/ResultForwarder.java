package com.fyber.fairbid.common.concurrency;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public final class ResultForwarder<T> implements SettableFuture.Listener<T> {
    public final SettableFuture<T> from;
    public final SettableFuture<T> to;

    public ResultForwarder(SettableFuture<T> from, SettableFuture<T> to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public void onComplete(T result, Throwable error) {
        if (error != null) {
            to.setException(error);
        } else {
            to.set(result);
        }
    }
}
