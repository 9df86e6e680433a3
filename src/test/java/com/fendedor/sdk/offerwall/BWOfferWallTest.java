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

import app.ad.core.AdRequest2;
import app.ad.core.SdkCore;
import error.AdError2;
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
        // The app's offer domain setting (CoinManager.setAdOfferDomain) reaches the ad request so.
        SdkCore.activeRequest = new AdRequest2.Builder(RuntimeEnvironment.getApplication()).setAppName("test")
                .setAdOfferDomain(endpoint.url()).build();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        OfferWallManager2.webView = null;
    }

    @After
    public void tearDown() {
        endpoint.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The endpoint has answered the ad; the browser finishes the wall page it names. */
    void finishWallPage() throws Exception {
        await(() -> OfferWallManager2.webView != null);
        ShadowWebView page = shadowOf(OfferWallManager2.webView);
        assertEquals(endpoint.url() + "/wall?ad=" + endpoint.ads, page.getLastLoadedUrl());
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

        unit.show(host, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BWOfferWallActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BWOfferWallActivity> wall = Robolectric.buildActivity(BWOfferWallActivity.class, intent).setup();
        assertSame(wall.get(), wall.get().webView.activity);

        OfferWallWebView.Bridge bridge = (OfferWallWebView.Bridge) shadowOf(wall.get().webView).getJavascriptInterface("BWOfferWall");
        bridge.click();
        bridge.reward("{\"offer\":\"com.example.offer\",\"coins\":100}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "impression", "click", "reward {\"offer\":\"com.example.offer\",\"coins\":100}"), calls);
        await(() -> endpoint.events.contains("show") && endpoint.events.contains("click"));

        wall.pause().stop().destroy();
        assertTrue(calls.contains("closed"));
    }

    @Test
    public void installPostbackCarriesThePackage() throws Exception {
        BWOfferWallAdUnit unit = new BWOfferWallAdUnit(host, false, listener);
        unit.loadAd();
        finishWallPage();
        unit.registerReceiver();
        unit.packageReceiver.onReceive(host, new Intent(Intent.ACTION_PACKAGE_ADDED).setData(Uri.parse("package:com.example.offer")));
        await(() -> endpoint.events.contains("install:com.example.offer"));
        unit.unregisterReceiver();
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
