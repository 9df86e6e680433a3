package com.adjust.sdk;

// Stand-in for the Adjust SDK's session result.
public class AdjustSessionSuccess {
    public String adid;
}
