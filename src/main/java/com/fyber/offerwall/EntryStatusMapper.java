/*
 * Maps a fetch result to a waterfall audit status: success is FILL, and otherwise the failure's
 * error type chooses the status.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchResult;

/**
 * The test suite status of a fetch result; null while it was not requested.
 */
public final class EntryStatusMapper {
    public static WaterfallAudit.EntryStatus toStatus(FetchResult result) {
        if (result.isSuccess()) {
            return WaterfallAudit.EntryStatus.FILL;
        }
        // Any result that is not a success must carry a failure, because its error type is read
        // without a null check.
        FetchFailure failure = result.getFetchFailure();
        switch (failure.getErrorType()) {
            case NOT_YET_REQUESTED:
                return null;
            case TIMEOUT:
                return WaterfallAudit.EntryStatus.TIMEOUT;
            case SKIPPED:
                return WaterfallAudit.EntryStatus.SKIPPED;
            case ADAPTER_NOT_STARTED:
                return WaterfallAudit.EntryStatus.ADAPTER_ERROR;
            case UNSUPPORTED_AD_TYPE:
                return WaterfallAudit.EntryStatus.UNSUPPORTED_AD_TYPE;
            // Every error type not listed above counts as NO_FILL.
            default:
                return WaterfallAudit.EntryStatus.NO_FILL;
        }
    }
}
