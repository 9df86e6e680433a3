/*
 * Initializes the analytics client with loopback endpoints and checks tracker start-up and page
 * tracking end to end under Robolectric. The test polls TrackerManager's static initialized flag
 * for a bounded time. Once the flag is set, it checks the key and the config type SdkCore holds.
 * It then brings up an activity, tracks a page and logs an event.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ad.core.SdkCore;
import report.ReportInitParams;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsClientTest {

    @Test
    public void initStartsTheTrackerAndGameEventsAreRecorded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportInitParams params = new ReportInitParams.AdRequestBuilder()
                .withTitle("tk1").withForceRefresh(false).withBody("http://127.0.0.1:1/cfg")
                .withPlacement("http://127.0.0.1:1/report").withDebug(false).build();
        AnalyticsClient.getInstance().init(app, params);
        AnalyticsClient.getInstance().setChannel("tk1");
        // Up to 100 waits of 20 ms, about 2 s, before the assert below fails.
        for (int i = 0; i < 100 && !TrackerManager.initialized; i++) Thread.sleep(20);
        assertTrue(TrackerManager.initialized);
        // The URL given to withBody is the value getUserKey reports.
        assertEquals("http://127.0.0.1:1/cfg", TrackerManager.getUserKey());
        assertTrue(SdkCore.getConfig() instanceof UsageTimeTracker);
        Robolectric.buildActivity(Activity.class).setup();
        AnalyticsClient.getInstance().trackPage("level_1");
        AnalyticsClient.getInstance().logUserEvent("scene", "show");
        // After tracking, AppStorage holds a flag under the page name passed to trackPage.
        assertTrue(AppStorage.isFlagSet("level_1"));
    }
}
