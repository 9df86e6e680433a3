package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import aderror.AdError2;
import adserver.AdServerParams;
import app.ad.core.AdRequest2;
import app.ad.core.SdkCore;
import app.ad.internal.SessionController;
import app.ads.config.AdEventConfig;
import app.ads.preload.AdInfo2;
import app.config.serial.TrackerConfig;
import app.tracking.BaseTracker;
import app.tracking.StartCallback;
import app.tracking.TrackerManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkConfigTest {

    @After
    public void dropTheAppCallbacks() {
        SdkCore.handler = null;
    }

    @Test
    public void adSdkStartHandsItsReportsToTheAppsListener() {
        SdkCore.initialized = false;
        SessionController.debug = false;
        Application app = RuntimeEnvironment.getApplication();
        TrackerManager tracker = TrackerManager.getInstance();
        AdRequest2 request = new AdRequest2.Builder(app)
                .setTrackerAmazon(new AdServerParams.Builder().setTrackerManager(tracker).build())
                .setAdError(new AdError2.Builder().setTrackerManager(tracker).build())
                .setEventConfig(new AdEventConfig.Builder().setListener(tracker).build())
                .build();
        List<String> tracked = new ArrayList<>();
        SdkConfig.getInstance().setApplication(app).setRequestSender(request).setSettings(new AdInfo2())
                .setStore(new StartCallback() {
                    @Override
                    public void onStart() {
                    }
                })
                .setListener(new BaseTracker() {
                    @Override
                    public void track(String eventName, HashMap<String, Object> eventParams) {
                        tracked.add(String.valueOf(eventParams.values()));
                    }
                });
        SdkConfig.getInstance().flushEvents();
        assertTrue(SdkCore.initialized);

        List<String[]> units = Collections.singletonList(new String[]{"unit-7", "maxRewardVideo"});
        TrackerConfig.Entry entry = SessionController.adConfig(units).entries.iterator().next();
        SdkCore.getHandler().trackClick(entry);
        SdkCore.getHandler().trackError(entry, 3, "no fill");

        // a click and a failure, each one report to the app
        assertEquals(2, tracked.size());
    }
}
