package com.fyber.offerwall;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.display.NetworkModel;

/**
 * One network of a waterfall and its fetch result. An entry takes a result until it holds a
 * final one: a fill or a failure other than a timeout. Each change goes to completionCallback
 * with the previous and the new result.
 */
public final class WaterfallEntry {

    public interface CompletionCallback {
        void onComplete(FetchResult previous, FetchResult result);
    }

    public final NetworkAdapter adapter;
    public final NetworkModel networkModel;
    public final FetchResult.Factory fetchResultFactory;
    public volatile FetchResult fetchResult;
    public volatile FetchHandle fetchHandle;
    public volatile boolean timedOut;
    public CompletionCallback completionCallback;

    public WaterfallEntry(NetworkAdapter adapter, NetworkModel networkModel, FetchResult fetchResult, FetchResult.Factory fetchResultFactory) {
        this.adapter = adapter;
        this.networkModel = networkModel;
        this.fetchResult = fetchResult;
        this.fetchResultFactory = fetchResultFactory;
    }

    public boolean applyResult(FetchResult result) {
        FetchResult previous;
        synchronized (this) {
            FetchFailure failure = fetchResult.getFetchFailure();
            boolean open = failure != null && (failure.getErrorType() == RequestFailure.NOT_YET_REQUESTED
                    || failure.getErrorType() == RequestFailure.TIMEOUT);
            if (!open) {
                return false;
            }
            previous = fetchResult;
            fetchResult = result;
        }
        if (completionCallback != null) {
            completionCallback.onComplete(previous, result);
        }
        return true;
    }

    /** Ends the entry without a fill: a pending fetch is cancelled, an entry never asked is skipped. */
    public void stop(String reason) {
        FetchHandle handle = fetchHandle;
        if (handle != null) {
            handle.resultFuture.cancel(false);
        }
        RequestFailure failure = handle == null ? RequestFailure.SKIPPED : RequestFailure.CANCELED;
        applyResult(fetchResultFactory.createFailure(new FetchFailure(failure, reason)));
    }

    @Override
    public String toString() {
        return networkModel.getName() + " (" + networkModel.getInstanceId() + "): " + fetchResult;
    }
}
