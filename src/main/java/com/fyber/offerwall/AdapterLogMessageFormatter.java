package com.fyber.offerwall;

import yY5YyYyY.yy555555;

import yyYYYYyy.y555YY55_2;
import yyYYYYyy.y55_2;

/**
 * Prefixes adapter log messages with the placement's ad type and name.
 */
public final class AdapterLogMessageFormatter extends y55_2 implements yy555555 {

    public final AuctionRequester adWrapper;

    public AdapterLogMessageFormatter(AuctionRequester auctionRequester) {
        super(1);
        this.adWrapper = auctionRequester;
    }

    @Override
    public final Object invoke(Object o) {
        String message = (String) o;
        y555YY55_2.YyyY5yy(message, "message");
        // The result reads "<ad type> - <placement name> - <message>".
        return adWrapper.getPlacement().getAdType() + " - " + adWrapper.getPlacement().getName() + " - " + message;
    }
}
