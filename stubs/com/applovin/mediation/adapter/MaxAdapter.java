// Stand-in for AppLovin's MaxAdapter (a mediated network's adapter); not the real SDK.
package com.applovin.mediation.adapter;

public interface MaxAdapter {
    String getSdkVersion();

    String getAdapterVersion();
}
