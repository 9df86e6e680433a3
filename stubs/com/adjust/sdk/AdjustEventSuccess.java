package com.adjust.sdk;

// Stand-in for the Adjust SDK's event result.
public class AdjustEventSuccess {
    public String eventToken;

    @Override
    public String toString() {
        return "AdjustEventSuccess " + eventToken;
    }
}
