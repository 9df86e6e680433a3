/*
 * Runs ironSource adapters from AdapterFactory through load and show, with AdInfo set to fill at
 * 0.003 from ironSource. Entries carry app-key as their label and plc as their unit. After each
 * load or show the main looper is idled so queued callbacks run, then the Events and Reports lists
 * are compared in order. Cases cover a rewarded video with its reward, the interstitial's p_ts and
 * tid extras, and a show with nothing loaded.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import aderror.AdError2;
import ads.AdTestSupport;
import ads.loader.EventConfig;
import ads.loader.MarketplaceAuctionParameters;
import app.ad.core.AdRequest3;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterFactoryTest {

    private Activity activity;
    private AdTestSupport.Reports reports;
    private AdapterFactory factory;

    @Before
    public void setUp() {
        AdTestSupport.startSdk(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        reports = new AdTestSupport.Reports();
        factory = new AdapterFactory(new AdError2.Builder().setTrackerManager(reports).build());
        AdInfo.setFill(0.003, "BID", "ironSource");
    }

    private MarketplaceAuctionParameters load(String tag, AdTestSupport.Events events) {
        MarketplaceAuctionParameters adapter = factory.createAdapter(AdTestSupport.entry("app-key", "plc", tag, 1000));
        adapter.addListener(events);
        adapter.load(activity, new AdRequest3.Builder().setPlatform("wheel").build(), new EventConfig("wheel", 1));
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    @Test
    public void rewardedVideoLoadsShowsAndRewards() {
        AdTestSupport.Events events = new AdTestSupport.Events();
        MarketplaceAuctionParameters adapter = load("isRewardVideo", events);
        assertTrue(adapter instanceof RewardedVideoAdapter);
        // The entry's label reaches IronSource as the app key.
        assertEquals("app-key", IronSource.appKey);
        assertTrue(adapter.isLoaded());

        assertTrue(adapter.show(activity, null, "wheel", new EventConfig("wheel", 1)));
        shadowOf(Looper.getMainLooper()).idle();

        // A rewarded run ends with reward and then closed:true, unlike the closed:false of an ad
        // without a reward.
        assertEquals(Arrays.asList("ready", "loaded", "shown", "revenue:0.003USD", "reward", "closed:true"), events.list);
        assertEquals("3", events.shown.get("pcs"));
        assertEquals(Arrays.asList("shownRevenue:wheel:0.003", "impression:isRewardVideo", "revenue:0.003"), reports.list);
        // No rewarded server parameters are left on IronSource after the show.
        assertTrue(IronSource.rewardedServerParameters.isEmpty());
    }

    @Test
    public void interstitialTidAndTimestampAreNotSwapped() {
        AdTestSupport.Events events = new AdTestSupport.Events();
        MarketplaceAuctionParameters adapter = load("isInterstitial", events);
        assertTrue(adapter.show(activity, null, "wheel", new EventConfig("wheel", 1)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ready", "loaded", "revenue:0.003USD", "shown", "closed:false"), events.list);
        // p_ts must parse as a positive number and tid must have 32 characters; a swapped pair
        // fails at least one of these checks.
        assertTrue(Long.parseLong(events.shown.get("p_ts")) > 0);
        assertEquals(32, events.shown.get("tid").length());
    }

    @Test
    public void showWithoutAReadyAdFails() {
        AdTestSupport.Events events = new AdTestSupport.Events();
        MarketplaceAuctionParameters adapter = factory.createAdapter(AdTestSupport.entry("app-key", "plc", "isRewardVideo", 1000));
        adapter.addListener(events);
        // show returns false and records no event when no load came first.
        assertFalse(adapter.show(activity, null, "wheel", new EventConfig("wheel", 1)));
        assertEquals(Arrays.asList(), events.list);
    }
}
