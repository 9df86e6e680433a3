/*
 * Tests the BW offer-wall ad unit against OfferEndpoint, a local endpoint whose URL is set as the
 * offer domain of SdkCore.activeRequest before each test. A test builds a BWOfferWallAdUnit on a
 * plain Activity, with a listener that appends each callback to calls, and then calls loadAd. It
 * then either waits for OfferWallManager2.webView and finishes its page by hand, or swaps the
 * unit's adController for an AdProvider that answers on the main handler. The checks cover the
 * load, impression, click, reward and close callbacks, the events the endpoint receives, the
 * install receiver, load failures, and how many requests the rt refresh period causes. The main
 * looper is driven explicitly, so delayed refreshes run only as far as a test advances the clock.
 */
package com.fendedor.sdk.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fendedor.sdk.offerwall.activity.BWOfferWallActivity;
import com.fendedor.sdk.offerwall.ad.BWOfferWallAdUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.ad.core.AdRequest2;
import app.ad.core.SdkCore;
import error.AdError2;
import callback.ResultListener;
import listener.OfferWallAdListener;
import provider.AdProvider;
import server.OfferEndpoint;

/**
 * A plain Application replaces the manifest's one, so the app's own startup does not run in these
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BWOfferWallTest {

    OfferEndpoint endpoint;
    Activity host;
    /**
     * Every listener callback in arrival order, as short text that the assertions compare whole.
     */
    final List<String> calls = new ArrayList<>();

    final OfferWallAdListener listener = new OfferWallAdListener() {
        public void onAdLoaded(BWOfferWallAdUnit ad) { calls.add("loaded"); }
        // The error's code is appended as text, so a network failure reads "error network error".
        public void onError(AdError2 error) { calls.add("error " + error.getCode()); }
        public void onAdImpression() { calls.add("impression"); }
        public void onAdClicked() { calls.add("click"); }
        public void onReward(String rewardInfo) { calls.add("reward " + rewardInfo); }
        public void onAdClosed() { calls.add("closed"); }
    };

    @Before
    public void setUp() throws Exception {
        endpoint = OfferEndpoint.start();
        // Registers com.example.offer with 100 in the endpoint's offer table, the offer the reward
        // and install tests name.
        endpoint.offers.put("com.example.offer", 100);
        // The app's offer domain setting (CoinManager.setAdOfferDomain) reaches the ad request so.
        SdkCore.activeRequest = new AdRequest2.Builder(RuntimeEnvironment.getApplication()).setAppName("test")
                .setAdOfferDomain(endpoint.url()).build();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared because the field is static; otherwise finishWallPage could pick up a web view
        // left by an earlier test.
        OfferWallManager2.webView = null;
    }

    @After
    public void tearDown() {
        // In unreachableOfferDomainReachesOnError the endpoint has already been stopped once
        // before this runs.
        endpoint.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 3000 rounds of idling the main looper and sleeping 10 ms, about 30 seconds, before
        // the assertion fails the test.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The endpoint has answered the ad; the browser finishes the wall page it names. */
    void finishWallPage() throws Exception {
        // The web view exists only after the endpoint has answered the ad request.
        await(() -> OfferWallManager2.webView != null);
        ShadowWebView page = shadowOf(OfferWallManager2.webView);
        // The loaded URL must be the endpoint's wall page, with the endpoint's ads value as the ad
        // parameter.
        assertEquals(endpoint.url() + "/wall?ad=" + endpoint.ads, page.getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the page finish is reported to the client by
        // hand; loaded is only recorded after this.
        page.getWebViewClient().onPageFinished(OfferWallManager2.webView, page.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Through the ad unit that ads.OfferWallAdapter builds: the adapter's own load stops before it
     * at a blank (BaseAdLoader.encodeRequest's hidden key).
     */
    @Test
    public void wallOpensInItsActivityAndRewards() throws Exception {
        BWOfferWallAdUnit unit = new BWOfferWallAdUnit(host, false, listener);
        unit.loadAd();
        finishWallPage();
        assertEquals(List.of("loaded"), calls);

        // Robolectric records the started activity instead of launching it, so the test builds
        // BWOfferWallActivity itself from the recorded intent.
        unit.show(host, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BWOfferWallActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BWOfferWallActivity> wall = Robolectric.buildActivity(BWOfferWallActivity.class, intent).setup();
        assertSame(wall.get(), wall.get().webView.activity);

        // The object the page script would call through the name BWOfferWall; calling it directly
        // stands in for the page.
        OfferWallWebView.Bridge bridge = (OfferWallWebView.Bridge) shadowOf(wall.get().webView).getJavascriptInterface("BWOfferWall");
        bridge.click();
        bridge.reward("{\"offer\":\"com.example.offer\",\"coins\":100}");
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the wall adds impression before the click, and the reward JSON reaches onReward
        // unchanged.
        assertEquals(List.of("loaded", "impression", "click", "reward {\"offer\":\"com.example.offer\",\"coins\":100}"), calls);
        // The endpoint receives the show and click events off the main thread, hence the polling.
        await(() -> endpoint.events.contains("show") && endpoint.events.contains("click"));

        wall.pause().stop().destroy();
        // Destroying the wall activity must report closed.
        assertTrue(calls.contains("closed"));
    }

    @Test
    public void installPostbackCarriesThePackage() throws Exception {
        BWOfferWallAdUnit unit = new BWOfferWallAdUnit(host, false, listener);
        unit.loadAd();
        finishWallPage();
        unit.registerReceiver();
        // onReceive is called directly with a PACKAGE_ADDED intent for the offer's package, as the
        // system broadcast would deliver it.
        unit.packageReceiver.onReceive(host, new Intent(Intent.ACTION_PACKAGE_ADDED).setData(Uri.parse("package:com.example.offer")));
        await(() -> endpoint.events.contains("install:com.example.offer"));
        unit.unregisterReceiver();
        // A second unregister must not throw.
        unit.unregisterReceiver();
    }

    @Test
    public void noRefreshLoopWhenRtIsZero() throws Exception {
        endpoint.refreshMillis = 0;
        BWOfferWallAdUnit unit = new BWOfferWallAdUnit(host, false, listener);
        unit.loadAd();
        finishWallPage();
        assertEquals(List.of("loaded"), calls);
        assertFalse(unit.refreshable);
        // With a zero rt no refresh message (what 1 is) is queued on the unit's handler.
        assertFalse(unit.refreshHandler.hasMessages(1));
    }

    @Test
    public void unreachableOfferDomainReachesOnError() throws Exception {
        endpoint.stop();
        new BWOfferWallAdUnit(host, false, listener).loadAd();
        await(() -> !calls.isEmpty());
        // A stopped endpoint must give exactly one callback, the network error, and no loaded.
        assertEquals(List.of("error network error"), calls);
    }

    @Test
    public void aLoadFailingAfterASuccessfulRefreshReachesOnError() {
        BWOfferWallAdUnit unit = new BWOfferWallAdUnit(host, false, listener);
        // an offer domain that answers a wall shown without preloading, then fails
        List<String> answers = new ArrayList<>(List.of(
                "{\"data\":{\"link\":\"wall\",\"rt\":60000,\"preload\":false}}",
                "{\"data\":{\"link\":\"wall\",\"rt\":60000,\"preload\":false}}"));
        // Replaces the network path, so every answer comes from the list below and is posted on
        // the main handler.
        unit.adController = new AdProvider("") {
            @Override
            public void requestAd(ResultListener result) {
                // answers on the main thread, as the offer domain's answer comes
                mainHandler.post(() -> {
                    // The first two requests succeed; every later one fails with "no fill".
                    if (answers.isEmpty()) {
                        result.onFailure(new AdError2("no fill", "none"));
                    } else {
                        result.onSuccess(answers.remove(0));
                    }
                });
            }

            @Override
            public boolean isReady() {
                return false;
            }
        };
        unit.loadAd();
        // Advancing 60000 ms runs the rt=60000 refresh once, which uses the second answer and
        // gives the second loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60000));
        assertEquals(List.of("loaded", "loaded"), calls);

        // the wall is shown, then the app loads the next one
        BWOfferWallAdUnit.setPendingShow(unit, false);
        unit.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // The third request finds the list empty, and its failure must still reach onError after
        // the earlier successes.
        assertEquals(List.of("loaded", "loaded", "error no fill"), calls);
    }

    @Test
    public void aWallShownWithoutPreloadingRefreshesOncePerPeriod() {
        BWOfferWallAdUnit unit = new BWOfferWallAdUnit(host, false, listener);
        // A one-element array so the anonymous provider can count requests.
        int[] requests = {0};
        unit.adController = new AdProvider("") {
            @Override
            public void requestAd(ResultListener result) {
                requests[0]++;
                mainHandler.post(() -> result.onSuccess("{\"data\":{\"link\":\"wall\",\"rt\":60000,\"preload\":false}}"));
            }

            @Override
            public boolean isReady() {
                return false;
            }
        };
        unit.loadAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * 60000));
        // Three 60000 ms periods give the first request plus one refresh per period: 1 + 3 = 4.
        assertEquals(4, requests[0]);
    }
}
