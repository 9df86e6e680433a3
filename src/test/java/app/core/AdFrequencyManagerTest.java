package app.core;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.tracking.BaseTracker;
import ui2.AdStats;

/** An impression that meets a frequency rule reaches the config's listener, when there is one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdFrequencyManagerTest {

    @Test
    public void ruleMetWithoutAListenerLetsTheImpressionPass() {
        BaseTracker before = SdkConfig.getInstance().getListener();
        SdkConfig.getInstance().setListener(null);
        try {
            AdFrequencyManager manager = new AdFrequencyManager();
            AdStats rule = new AdStats();
            rule.setRevenue(1e12); // a window of hours that has not ended
            manager.rules.add(rule);
            manager.onImpression(0.01);
        } finally {
            SdkConfig.getInstance().setListener(before);
        }
    }
}
