/*
 * Robolectric tests of AdManager and the SDK session. Static fill setters on MaxAd and AdInfo make
 * the adapters return ads with a fixed revenue and network. startSession gives each test its own
 * unit ids, resets the SDK's static state, wires TrackerManager into the request, error and event
 * config, registers the ids in SdkConfig, starts the session and idles. Tests then load or show
 * ads through AdManager or SessionController.session and check listener events, the views added,
 * and the listener lists in TrackerManager and AdPreloader. SdkCore.handler is cleared after each
 * test.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.ixdazo.app.ads.adsmodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import aderror.AdError2;
import ads.AdFactory;
import ads.max.AppLovinAdapterFactory;
import ads.mediation.AdapterFactory;
import adserver.AdServerParams;
import app.ad.core.AdLoadListener;
import app.ad.core.AdRequest2;
import app.ad.core.AdRequest3;
import app.ad.core.SdkCore;
import app.ad.internal.SessionController;
import app.ads.config.AdEventConfig;
import app.ads.preload.AdInfo2;
import app.ads.preload.AdPreloader;
import app.core.SdkConfig;
import app.tracking.BaseTracker;
import app.tracking.StartCallback;
import app.tracking.TrackerListener;
import app.tracking.TrackerManager;

import ui2.AdEvent;

/** Each ad format from AdManager through the SDK session into a MAX adapter and back to the listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {
    /**
     * Static, so it keeps counting across the tests of the class; the suffix keeps ids added to
     * the shared session in one test from matching those of an earlier test.
     */
    private static int run;
    private Activity activity;
    /**
     * Per-test unit ids: each is the format's name plus run, set in startSession.
     */
    private String reward, interstitial, banner, nativeUnit, splash;
    /**
     * Set by the BaseTracker's reportStart; the first test expects it after a fresh start.
     */
    private boolean started;
    private AdRequest2 request;

    /** Hears a shown ad: impression (with revenue), close, failure. */
    static class Recorder extends TrackerListener {
        final List<String> events = new ArrayList<>();
        double revenue;
        double closedRevenue;

        @Override
        public void onAdSuccess(String scene, String network, String unitId, double value, String tid, String time) {
            events.add("shown " + unitId);
            revenue = value;
        }

        @Override
        public void onAdShown(String scene, String network, String unitId, double value, String tid, String time) {
            events.add("closed " + unitId);
            closedRevenue = value;
        }

        @Override
        public void onAdFailed(String unitId) {
            events.add("failed " + unitId);
        }
    }

    @Before
    public void startSession() {
        run++;
        reward = "reward" + run;
        interstitial = "inter" + run;
        banner = "banner" + run;
        nativeUnit = "native" + run;
        splash = "splash" + run;
        // These statics survive from the previous test, so they are reset before a new session
        // starts.
        SdkCore.initialized = false;
        SessionController.debug = false;
        AdPreloader.instance = null;
        // Every MAX ad in these tests reports 0.02 revenue, precision "exact" and network
        // "TestNetwork"; later tests check both the value and the name.
        MaxAd.setFill(0.02, "exact", "TestNetwork");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrackerManager tracker = TrackerManager.getInstance();
        request = new AdRequest2.Builder(activity.getApplication())
                .setTrackerAmazon(new AdServerParams.Builder().setTrackerManager(tracker).build())
                .setAdError(new AdError2.Builder().setTrackerManager(tracker).build())
                .setEventConfig(new AdEventConfig.Builder().setListener(tracker).build())
                .build();
        // The unit ids go into AdInfo2: banner as placement, native as app, interstitial as scene,
        // reward as source and splash as channel.
        SdkConfig.getInstance()
                .setApplication(activity.getApplication())
                .setRequestSender(request)
                .setListener(new BaseTracker() {
                    @Override
                    public void reportStart() {
                        started = true;
                    }
                })
                .setStore(new StartCallback() {
                    @Override
                    public void onStart() {
                    }
                })
                .setSettings(new AdInfo2().setPlacement(banner).setApp(nativeUnit).setScene(interstitial)
                        .setSource(reward).setChannel(splash));
        // The session alone, without the app's analytics callbacks (those are tested with the app's start).
        SdkCore.startRequest(request, null, null);
        // Runs the start-up work that startRequest posted to the main looper.
        idle();
    }

    @After
    public void dropTheAppCallbacks() {
        SdkCore.handler = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appConfigStartsTheSessionAndTellsTheApp() {
        SdkCore.initialized = false;
        SessionController.debug = false;
        // a first start: the SDK's preferences are new
        activity.getSharedPreferences("ad_sdk_prefs", 0).edit().clear().commit();
        SdkConfig.getInstance().flushEvents();
        idle();
        assertTrue(started);
        assertTrue(SdkCore.isDebug());
        assertTrue(SessionController.session.units.containsKey(reward));
    }

    @Test
    public void entryTextPrefixPicksTheAdapterFamily() {
        SessionController session = SessionController.session;
        assertTrue(session.factoryFor("maxRewardVideo") instanceof AppLovinAdapterFactory);
        assertTrue(session.factoryFor("isRewardVideo") instanceof AdapterFactory);
        assertTrue(session.factoryFor("jyOsRewardVideo") instanceof AdFactory);
        assertNull(session.factoryFor("unknownRewardVideo"));

        List<String[]> units = new ArrayList<>();
        units.add(new String[]{"unknown-unit", "unknownRewardVideo"});
        // adConfig builds entries from {unitId, type} pairs.
        session.addEntries(SessionController.adConfig(units).entries);
        final List<String> errors = new ArrayList<>();
        session.loadAd(activity, new AdRequest3.Builder().setPlacement("unknown-unit").build(), new AdLoadListener() {
            @Override
            public void onLoaded(String unitId) {
            }

            @Override
            public void onError(String unitId) {
                errors.add(unitId);
            }
        });
        assertEquals("unknown-unit", errors.get(0));
    }

    @Test
    public void rewardedAndInterstitialLoadIntoTheSessionWithTheirRevenue() {
        // Nothing is available before loading; after loadDefaultAd and an idle, both slots are
        // ready, the best event carries the 0.02 MAX revenue, and the reward unit's entry type is
        // maxRewardVideo.
        assertFalse(AdManager.getInstance().hasAvailableAd());
        AdManager.getInstance().loadDefaultAd(activity);
        idle();
        assertTrue(AdManager.getInstance().isPrimaryAdReady());
        assertTrue(AdManager.getInstance().isSecondaryAdReady());
        AdEvent best = TrackerManager.getInstance().pickBest();
        assertEquals(0.02, best.getValue(), 1e-9);
        assertEquals("maxRewardVideo", TrackerManager.getInstance().getEntry(reward).getType());
    }

    /** Adds an ad unit served by the given adapter (the MAX full-screen show stops at its blank custom-data key). */
    private String unit(String text) {
        // The id is the type plus run, so each test registers a fresh entry of that type and gets
        // its id back.
        List<String[]> units = new ArrayList<>();
        units.add(new String[]{text + run, text});
        SessionController.session.addEntries(SessionController.adConfig(units).entries);
        return text + run;
    }

    @Test
    public void rewardedShowsAndClosesWithItsRevenue() {
        // The "is" adapters take their revenue from AdInfo's fill, here 0.003, which should come
        // back as the closed revenue.
        AdInfo.setFill(0.003, "BID", "ironSource");
        String unit = unit("isRewardVideo");
        Recorder listener = new Recorder();
        AdManager.getInstance().showAdById(activity, unit, listener);
        idle();
        assertEquals("shown " + unit, listener.events.get(0));
        assertEquals("closed " + unit, listener.events.get(1));
        assertEquals(0.003, listener.closedRevenue, 1e-9);
    }

    @Test
    public void aReloadThatFailsAnswersWithTheAdStillLoaded() {
        String unit = unit("maxInterstitial");
        List<String> heard = new ArrayList<>();
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public void onLoaded(String unitId) {
                heard.add("loaded");
            }

            @Override
            public void onError(String unitId) {
                heard.add("error");
            }
        };
        AdRequest3 request = new AdRequest3.Builder().setPlacement(unit).build();
        SessionController.session.loadAd(activity, request, listener);
        idle();
        // the next load's ad comes from a blocked network
        SdkCore.tagsByKey = Collections.singletonMap("interstitial", Collections.singleton("TestNetwork"));
        try {
            SessionController.session.loadAd(activity, request, listener);
            idle();
        } finally {
            // Cleared in finally so the block cannot leak into later tests even if the load
            // throws.
            SdkCore.tagsByKey = null;
        }
        assertEquals(Arrays.asList("loaded", "loaded"), heard);
    }

    @Test
    public void interstitialShowsAndCloses() {
        String unit = unit("isInterstitial");
        Recorder listener = new Recorder();
        AdManager.getInstance().showAdById(activity, unit, listener);
        idle();
        assertEquals("shown " + unit, listener.events.get(0));
        assertEquals("closed " + unit, listener.events.get(1));
    }

    @Test
    public void unknownAdUnitFailsAfterItsRetries() {
        Recorder listener = new Recorder();
        int listening = TrackerManager.getInstance().listeners.size();
        AdManager.getInstance().showAdById(activity, "missing-unit", listener);
        idle();
        assertEquals("failed missing-unit", listener.events.get(0));
        assertEquals(1, listener.events.size());
        assertEquals(listening, TrackerManager.getInstance().listeners.size());
    }

    @Test
    public void bannerIsLaidAtTheBottomAndFilled() {
        AdManager.getInstance().showBanner(activity, 50);
        idle();
        BannerAdContainerView view = activity.findViewById(R.id.bannerContainer);
        assertNotNull(view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.getChildCount() > 0);

        AdManager.getInstance().removeBannerAsync(activity);
        idle();
        assertNull(activity.findViewById(R.id.bannerContainer));
    }

    @Test
    public void nativeCardRendersThePooledAd() {
        AdManager.getInstance().showNative(200, activity);
        idle();
        DialogNativeAdContainerView card = activity.findViewById(R.id.adDivider);
        assertNotNull(card);
        assertEquals(View.VISIBLE, card.getVisibility());
        MaxNativeAdView adView = (MaxNativeAdView) card.getChildAt(0);
        TextView title = adView.findViewById(R.id.adTitle);
        assertEquals("TestNetwork", title.getText().toString());

        AdManager.getInstance().removeNativeAsync(activity);
        idle();
        assertNull(activity.findViewById(R.id.adDivider));
    }

    @Test
    public void aRemovedNativeCardNoLongerHearsTheAdPool() {
        AdManager.getInstance().showNative(200, activity);
        idle();
        assertFalse(AdPreloader.getInstance().listeners.isEmpty());

        AdManager.getInstance().removeNativeAsync(activity);
        idle();
        assertTrue(AdPreloader.getInstance().listeners.isEmpty());
    }

    @Test
    public void aClosedSplashNativeViewNoLongerHearsTheAdPool() {
        // Unlike the card, this view drops its preloader listener as soon as it leaves its parent,
        // with no idle in between.
        SplashNativeView view = new SplashNativeView(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view);
        view.loadAd(activity, 0, "", null, null);
        assertTrue(AdPreloader.getInstance().listeners.contains(view.adListener));

        content.removeView(view);
        assertFalse(AdPreloader.getInstance().listeners.contains(view.adListener));
    }

    @Test
    public void splashAdLoadsAndShows() {
        Recorder listener = new Recorder();
        int listening = TrackerManager.getInstance().listeners.size();
        AdManager.getInstance().showSplashAd(activity, listener, splash);
        idle();
        assertEquals("shown " + splash, listener.events.get(0));
        assertEquals("closed " + splash, listener.events.get(1));
        assertEquals(0.02, listener.closedRevenue, 1e-9);
        assertEquals(listening, TrackerManager.getInstance().listeners.size());
    }

    @Test
    public void noAdIsShownBeforeTheSessionStarts() {
        SessionController.debug = false;
        Recorder listener = new Recorder();
        AdManager.getInstance().showAdById(activity, reward, listener);
        assertEquals("failed " + reward, listener.events.get(0));
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdManager.getInstance().showBanner(activity, 50);
        idle();
        assertEquals(0, content.getChildCount());
    }
}
