package com.adjust.sdk;

import org.json.JSONObject;

// Stand-in for the Adjust SDK's event failure.
public class AdjustEventFailure {
    public String eventToken;
    public JSONObject jsonResponse;
}
