/*
 * A one-argument Kotlin function that puts the placement's ad type and name, read from the wrapped
 * requester, in front of a log message.
 */
package com.fyber.offerwall;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdapterLogMessageFormatter extends Lambda implements Function1 {

    public final AuctionRequester adWrapper;

    public AdapterLogMessageFormatter(AuctionRequester auctionRequester) {
        super(1);
        this.adWrapper = auctionRequester;
    }

    @Override
    public final Object invoke(Object o) {
        String message = (String) o;
        Intrinsics.checkNotNullParameter(message, "message");
        // The three parts are joined with " - ", so ad type X, name "home" and message "loaded"
        // give "X - home - loaded".
        return adWrapper.getPlacement().getAdType() + " - " + adWrapper.getPlacement().getName() + " - " + message;
    }
}
