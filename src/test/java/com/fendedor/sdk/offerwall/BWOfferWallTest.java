package com.fendedor.sdk.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import error.AdError2;
import factory.AdProviderFactory;
import listener.OfferWallAdListener;
import server.OfferEndpoint;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BWOfferWallTest {

    OfferEndpoint endpoint;
    Activity host;
    final List<String> calls = new ArrayList<>();

    final OfferWallAdListener listener = new OfferWallAdListener() {
        public void onAdLoaded(BWOfferWallAdUnit ad) { calls.add("loaded"); }
        public void onError(AdError2 error) { calls.add("error " + error.getCode()); }
        public void onAdImpression() { calls.add("impression"); }
        public void onAdClicked() { calls.add("click"); }
        public void onReward(String rewardInfo) { calls.add("reward " + rewardInfo); }
        public void onAdClosed() { calls.add("closed"); }
    };

    @Before
    public void setUp() throws Exception {
        endpoint = OfferEndpoint.start();
        endpoint.offers.put("com.example.offer", 100);
        AdProviderFactory.offerDomain = endpoint.url();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        OfferWallManager2.webView = null;
    }

    @After
    public void tearDown() {
        endpoint.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The endpoint answers the ad, the browser finishes the wall page it names. */
    BWOfferWallAdUnit loadWall() throws Exception {
        BWOfferWallAdUnit unit = new BWOfferWallAdUnit(host, false, listener);
        unit.loadAd();
        await(() -> OfferWallManager2.webView != null);
        ShadowWebView page = shadowOf(OfferWallManager2.webView);
        assertEquals(endpoint.url() + "/wall?ad=" + endpoint.ads, page.getLastLoadedUrl());
        page.getWebViewClient().onPageFinished(OfferWallManager2.webView, page.getLastLoadedUrl());
        return unit;
    }

    @Test
    public void wallOpensInItsActivityAndRewards() throws Exception {
        BWOfferWallAdUnit unit = loadWall();
        assertEquals(List.of("loaded"), calls);

        unit.show(host, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BWOfferWallActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BWOfferWallActivity> controller = Robolectric.buildActivity(BWOfferWallActivity.class, intent).setup();
        BWOfferWallActivity wall = controller.get();
        assertSame(wall, wall.webView.activity);
        assertNotNull(wall.webView.getParent());

        OfferWallWebView.Bridge bridge = (OfferWallWebView.Bridge) shadowOf(wall.webView).getJavascriptInterface("BWOfferWall");
        bridge.click();
        bridge.reward("{\"offer\":\"com.example.offer\",\"coins\":100}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "impression", "click", "reward {\"offer\":\"com.example.offer\",\"coins\":100}"), calls);
        await(() -> endpoint.events.contains("show") && endpoint.events.contains("click"));

        controller.pause().stop().destroy();
        assertTrue(calls.contains("closed"));
    }

    @Test
    public void installPostbackCarriesThePackage() throws Exception {
        BWOfferWallAdUnit unit = loadWall();
        unit.registerReceiver();
        unit.packageReceiver.onReceive(host, new Intent(Intent.ACTION_PACKAGE_ADDED).setData(android.net.Uri.parse("package:com.example.offer")));
        await(() -> endpoint.events.contains("install:com.example.offer"));
        unit.unregisterReceiver();
        unit.unregisterReceiver();
    }

    @Test
    public void noRefreshLoopWhenRtIsZero() throws Exception {
        endpoint.refreshMillis = 0;
        BWOfferWallAdUnit unit = loadWall();
        assertFalse(unit.refreshable);
        assertFalse(unit.refreshHandler.hasMessages(1));
    }

    @Test
    public void unreachableOfferDomainReachesOnError() throws Exception {
        endpoint.stop();
        new BWOfferWallAdUnit(host, false, listener).loadAd();
        await(() -> !calls.isEmpty());
        assertEquals(List.of("error network error"), calls);
    }
}
