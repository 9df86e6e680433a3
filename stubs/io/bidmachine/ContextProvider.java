package io.bidmachine;

import android.content.Context;

/** Stand-in for the BidMachine SDK (io.bidmachine:ads), only the members NotsyAdapter calls. */
public interface ContextProvider {
    Context getApplicationContext();
}
