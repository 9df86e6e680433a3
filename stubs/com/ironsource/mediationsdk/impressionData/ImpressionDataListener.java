// Stand-in for ironSource's ImpressionDataListener; not the real SDK.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
