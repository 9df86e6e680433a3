/*
 * Drives AppLovin adapters made by AppLovinAdapterFactory through load and show, with MaxAd set to
 * fill at 0.002 from the network AppLovin. Each test builds an adapter from a config entry,
 * attaches an Events recorder and loads. It then idles the main looper so posted callbacks run,
 * and compares the recorded strings and the Reports list in order. Cases cover app-open, native,
 * interstitials with and without a tracked activity, a network blocked by SdkCore.tagsByKey, and
 * an APS unit with no slot.
 */
package ads.max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ad.core.AdView2;
import app.ad.core.NativeAdListener;
import nativead.NativeAdMarker;

import ads.AdTestSupport;
import ads.loader.EventConfig;
import ads.loader.MarketplaceAuctionParameters;
import adserver.AdServerParams;
import app.ad.core.AdRequest3;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLovinAdapterFactoryTest {

    private Activity activity;
    private AdTestSupport.Reports reports;
    private AppLovinAdapterFactory factory;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AdTestSupport.startSdk(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        reports = new AdTestSupport.Reports();
        factory = new AppLovinAdapterFactory(AppLovinSdk.getInstance(app),
                new AdServerParams.Builder().setTrackerManager(reports).build());
        // Every ad loaded in these tests reports revenue 0.002 with precision exact from AppLovin,
        // which is where the expected revenue strings come from.
        MaxAd.setFill(0.002, "exact", "AppLovin");
    }

    private MarketplaceAuctionParameters loaded(String unit, String tag, AdTestSupport.Events events) {
        MarketplaceAuctionParameters adapter = factory.createAdapter(AdTestSupport.entry("max", unit, tag, 1500));
        adapter.addListener(events);
        assertTrue(adapter.load(activity, new AdRequest3.Builder().setPlatform("level_end").build(), new EventConfig("level_end", 1)));
        // Runs everything the load posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    @Test
    public void appOpenAdLoadsAndShows() {
        AdTestSupport.Events events = new AdTestSupport.Events();
        MarketplaceAuctionParameters adapter = loaded("unit-open", "maxSplash", events);
        assertTrue(adapter instanceof AppLovinAppOpenAdapter);
        assertTrue(adapter.isLoaded());
        assertEquals(2.0, adapter.getPrice(), 1e-9);

        assertTrue(adapter.show(activity, null, "level_end", new EventConfig("level_end", 1)));
        shadowOf(Looper.getMainLooper()).idle();

        // A full app-open run: ready and loaded from the load, then shown, the fill's revenue in
        // USD, and a close with no reward.
        assertEquals(Arrays.asList("ready", "loaded", "shown", "revenue:0.002USD", "closed:false"), events.list);
        assertEquals("AppLovin", events.shown.get("subPlat"));
        // The reporter hears revenue under the placement level_end first, then the impression
        // under the adapter tag, then the revenue value.
        assertEquals(Arrays.asList("shownRevenue:level_end:0.002", "impression:maxSplash", "revenue:0.002"), reports.list);
        // A shown ad is used up, so the adapter no longer counts as loaded.
        assertFalse(adapter.isLoaded());
    }

    @Test
    public void nativeAdRendersIntoTheAppsMaxView() {
        AdTestSupport.Events events = new AdTestSupport.Events();
        MarketplaceAuctionParameters adapter = loaded("unit-native", "maxNative", events);
        AdView2 ad = adapter.getAdView(activity, "feed");
        FrameLayout box = new FrameLayout(activity);
        // A MaxNativeAdView with a null binder is put into the activity's content, so the marker
        // can hand the adapter a view of that type.
        MaxNativeAdView view = new MaxNativeAdView((MaxNativeAdViewBinder) null, activity);
        box.addView(view);
        activity.setContentView(box);
        List<String> heard = new ArrayList<>();
        ad.show(activity, new NativeAdMarker(ad) {
            @Override
            public View getAdView() {
                return view;
            }
        }, "feed", new NativeAdListener() {
            // Each callback records its event with the scene, showing which of them fired and for
            // which scene.
            @Override public void onAppPause(String scene, String unitId, String network) { heard.add("shown:" + scene); }
            @Override public void onAppInstall(String scene, String unitId, String network) { heard.add("click:" + scene); }
            @Override public void onAppExit(String scene) { heard.add("closed:" + scene); }
            @Override public void onAppOpen(String scene, String unitId, String network) { heard.add("reward:" + scene); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("shown:feed"), heard);
        // For the native ad, revenue is recorded before shown, the reverse of the app-open order.
        assertEquals(Arrays.asList("ready", "loaded", "revenue:0.002USD", "shown"), events.list);
    }

    @Test
    public void interstitialLoadsFromTheApplicationWithTheTrackedActivity() {
        // Tracking is started on this activity so the interstitial, loaded with the application
        // context, has an activity to use.
        ads.TrackingHelper.initTracking(activity, null);
        AdTestSupport.Events events = new AdTestSupport.Events();
        MarketplaceAuctionParameters adapter = factory.createAdapter(AdTestSupport.entry("max", "unit-int", "maxInterstitial", 0));
        adapter.addListener(events);
        adapter.load(RuntimeEnvironment.getApplication(), new AdRequest3.Builder().setPlatform("menu").build(), new EventConfig("menu", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.isLoaded());
    }

    @Test
    public void interstitialWithoutAnActivityFailsItsLoad() {
        // Clearing the holder's reference leaves the interstitial no activity, so its load reports
        // an error instead.
        CurrentActivityHolder.getInstance().activityRef = null;
        AdTestSupport.Events events = new AdTestSupport.Events();
        MarketplaceAuctionParameters adapter = factory.createAdapter(AdTestSupport.entry("max", "unit-int", "maxInterstitial", 0));
        adapter.addListener(events);
        adapter.load(RuntimeEnvironment.getApplication(), new AdRequest3.Builder().setPlatform("menu").build(), new EventConfig("menu", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ready", "error:No Activity available for interstitial load"), events.list);
    }

    @Test
    public void interstitialFromABlockedNetworkIsDropped() {
        // Listing AppLovin under interstitial in tagsByKey makes the loaded ad be dropped; finally
        // resets the static map for later tests.
        app.ad.core.SdkCore.tagsByKey = java.util.Collections.singletonMap("interstitial",
                java.util.Collections.singleton("AppLovin"));
        try {
            AdTestSupport.Events events = new AdTestSupport.Events();
            MarketplaceAuctionParameters adapter = loaded("unit-int", "maxInterstitial", events);
            assertEquals(Arrays.asList("ready", "error:RC(itcSh_AppLovin)"), events.list);
            assertFalse(adapter.isLoaded());
        } finally {
            app.ad.core.SdkCore.tagsByKey = null;
        }
    }

    @Test
    public void apsUnitWithoutSlotFailsWithoutLoading() {
        AdTestSupport.Events events = new AdTestSupport.Events();
        // The unit text gives no slot for the APS tag, so the adapter reports id error and never a
        // loaded event.
        loaded("unit-only", "maxAPSRewardVideo", events);
        assertEquals(Arrays.asList("ready", "error:id error"), events.list);
    }
}
