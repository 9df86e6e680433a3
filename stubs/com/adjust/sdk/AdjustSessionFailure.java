package com.adjust.sdk;

// Stand-in for the Adjust SDK's session failure.
public class AdjustSessionFailure {
    public String message;
}
