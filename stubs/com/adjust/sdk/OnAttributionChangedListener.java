package com.adjust.sdk;

// Stand-in for the Adjust SDK listener of the same name.
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution value);
}
