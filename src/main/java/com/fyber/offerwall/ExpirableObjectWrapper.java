/*
 * Tracks how long an auction data object lives and tells registered listeners whether it expired
 * or was cancelled. The constructor arms a timeout future that fires at the object's expiration
 * time. When that future completes, onExpirationComplete clears the object, logs the outcome, and
 * drains the queued listeners. While the future is pending, addListener queues a listener; once
 * the future is done, addListener calls the listener at once with the matching outcome. The list's
 * own monitor guards both registering and draining, so the two never interleave.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.FutureUtils;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.Utils;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import yY555Y5Y.YyyYy;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ExpirableObjectWrapper {

    public final Utils.ClockHelper clockHelper;

    /**
     * Holds the listeners still waiting for the outcome; it is emptied when the future completes.
     */
    public final ArrayList listeners;

    /**
     * Completes either by timeout at the expiration time or in any other way, and every other
     * completion is treated as cancellation.
     */
    public final SettableFuture<Void> expirationFuture;

    public final Expirable expirable;

    public ExpirableObjectWrapper(ExpirableAuctionData expirable, Utils.ClockHelper clockHelper, ScheduledExecutorService scheduledExecutorService) {
        Intrinsics.checkNotNullParameter(expirable, "expirable");
        Intrinsics.checkNotNullParameter(clockHelper, "clockHelper");
        Intrinsics.checkNotNullParameter(scheduledExecutorService, "executorService");
        this.expirable = expirable;
        this.clockHelper = clockHelper;
        this.listeners = new ArrayList();
        SettableFuture create = SettableFuture.create();
        Intrinsics.checkNotNullExpressionValue(create, "create()");
        long expirationTime = expirable.getExpirationTimeMillis();
        // The timeout is the time left until expiration. For example, expiration at 10,000 ms with
        // the current time at 7,000 ms gives a 3,000 ms timeout.
        SettableFuture timeoutFuture = FutureUtils.withTimeout(create, scheduledExecutorService, expirationTime - Utils.ClockHelper.getCurrentTimeMillis(), TimeUnit.MILLISECONDS);
        // The completion listener runs on the same scheduled executor that drives the timeout.
        FutureUtils.addListener(timeoutFuture, scheduledExecutorService, (SettableFuture.Listener<Void>) (value, th) -> onExpirationComplete(this, value, th));
        this.expirationFuture = timeoutFuture;
    }

    /**
     * Clears the expirable on both outcomes; only the log text and the listener callback differ
     * between them.
     */
    public static final void onExpirationComplete(ExpirableObjectWrapper this$0, Void r2, Throwable th) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        boolean timedOut = FutureUtils.isTimeout(th);
        if (timedOut) {
            this$0.expirable.clear();
            Logger.debug("ExpirableObjectWrapper - AuctionData - Expiration reached" +
                    " - started at " + TimeFormatter.format(this$0.expirable.getStartTimeMillis()) +
                    " for " + TimeFormatter.format(this$0.expirable.getDurationMillis()));
        } else {
            long expirationTime = this$0.expirable.getExpirationTimeMillis();
            // This is the time left at cancellation, so expiration at 10,000 ms with the current
            // time at 4,000 ms logs 6,000 ms.
            long currentTimeMillis = expirationTime - System.currentTimeMillis();
            this$0.expirable.clear();
            Logger.debug("ExpirableObjectWrapper - AuctionData - Canceling the expiration" +
                    " - started at " + TimeFormatter.format(this$0.expirable.getStartTimeMillis()) +
                    " for " + TimeFormatter.format(this$0.expirable.getDurationMillis()) +
                    ", remaining time " + TimeFormatter.format(currentTimeMillis) + " ");
        }
        // Work on a copy so the list can be cleared before the listeners run
        Iterable iterable;
        synchronized (this$0.listeners) {
            iterable = CollectionsKt.toList(this$0.listeners);
            this$0.listeners.clear();
        }
        for (ExpirationListener expirationListener : (Iterable<ExpirationListener>) iterable) {
            // On timeout, queued listeners get onExpired. On any other completion, they get
            // onCancelled.
            if (timedOut) {
                expirationListener.onExpired();
                continue;
            }
            expirationListener.onCancelled();
        }
    }

    public final void addListener(ExpirationListener expirationListener) {
        Object success;
        Intrinsics.checkNotNullParameter(expirationListener, "listener");
        // The isDone check and the add share the lock used by the drain. A listener is therefore
        // either queued before the drain runs or handled directly below, and cannot fall between
        // the two.
        synchronized (this.listeners) {
            if (!this.expirationFuture.isDone()) {
                this.listeners.add(expirationListener);
                return;
            }
        }
        try {
            // The future is already done, so get() returns without waiting; a normal finish leads
            // straight to onCancelled.
            this.expirationFuture.get();
            expirationListener.onCancelled();
            success = YyyYy.YyyY5Y5(Unit.INSTANCE);
        } catch (Throwable th2) {
            success = YyyYy.YyyY5Y5(ResultKt.createFailure(th2));
        }
        Throwable exceptionOrNull = YyyYy.YyyY5Yy(success);
        if (exceptionOrNull != null) {
            // A timeout failure maps to onExpired; every other failure maps to onCancelled.
            if (FutureUtils.isTimeout(exceptionOrNull)) {
                expirationListener.onExpired();
            } else {
                expirationListener.onCancelled();
            }
        }
    }

    public interface ExpirationListener {
        void onCancelled();

        void onExpired();
    }
}
