// Stand-in for ironSource's Ad Quality SDK entry point; not the real SDK. Keeps the custom mediation
// revenues it is sent.
package com.ironsource.adqualitysdk.sdk;

import java.util.ArrayList;
import java.util.List;

public class IronSourceAdQuality {

    private static final IronSourceAdQuality INSTANCE = new IronSourceAdQuality();

    public final List<ISAdQualityCustomMediationRevenue> revenues = new ArrayList<>();

    public static IronSourceAdQuality getInstance() {
        return INSTANCE;
    }

    public synchronized void sendCustomMediationRevenue(ISAdQualityCustomMediationRevenue revenue) {
        revenues.add(revenue);
    }
}
