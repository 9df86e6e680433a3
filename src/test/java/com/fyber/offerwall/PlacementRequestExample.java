/*
 * Builds a com.fyber.fairbid PlacementRequest by hand for an interstitial placement whose ad unit
 * lists two ExampleNetwork adapters, NetworkA then NetworkB. It waits up to five seconds for the
 * result. ExampleNetwork completes each fetch on an ExecutorPool thread, either with a plain
 * FetchResult (a fill) or with NO_FILL, so each test chooses per network whether it fills. The
 * tests read the winner, isFill and the waterfall audit. When A has no fill the request goes on to
 * B; when A fills, B is recorded as skipped; when neither fills, the result is no fill.
 */
package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.ExecutorPool;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.internal.TrackingIDsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.fyber.fairbid.sdk.session.UserSessionTracker;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Example of the mediation fragment (a library here): a placement request runs its waterfall over
 * two stand-in networks, the first has no fill, the second fills, and the request's winner is
 * printed. Run: mvn -q test -Dtest=PlacementRequestExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlacementRequestExample {

    /** A stand-in network: answers each fetch, on the pool's threads, with a fill or no fill. */
    static final class ExampleNetwork extends NetworkAdapter {
        /**
         * Returned as the marketing name, so it shows in the printed audit.
         */
        final String name;
        /**
         * Chosen per network by requestPlacement; decides every fetch's outcome.
         */
        final boolean fills;

        ExampleNetwork(String name, boolean fills) {
            this.name = name;
            this.fills = fills;
        }

        @Override
        public String getMarketingName() {
            return name;
        }

        @Override
        public FetchHandle fetch(FetchOptions fetchOptions) {
            // Returned at once inside the handle and completed later on a pool thread, so the
            // request sees an asynchronous fetch.
            SettableFuture<FetchResult> result = SettableFuture.create();
            // A FetchResult holding only a timestamp is a fill; one also holding
            // FetchFailure.NO_FILL is a failure.
            ExecutorPool.getInstance().execute(() -> result.set(fills ? new FetchResult(System.currentTimeMillis())
                    : new FetchResult(System.currentTimeMillis(), FetchFailure.NO_FILL)));
            // Hands back the network instance id from the fetch options with the future.
            return new FetchHandle(result, false, fetchOptions.networkInstanceId);
        }
    }

    /** Runs a placement request over NetworkA then NetworkB, each filling or not. */
    static PlacementRequestResult requestPlacement(boolean aFills, boolean bFills) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Constants.AdType adType = Constants.AdType.INTERSTITIAL;
        AdapterPool adapterPool = new AdapterPool();
        // Registered under the same names the network models below refer to, which is how a model
        // finds its adapter.
        adapterPool.register("NetworkA", new ExampleNetwork("NetworkA", aFills));
        adapterPool.register("NetworkB", new ExampleNetwork("NetworkB", bFills));
        AdUnitConfig adUnit = new AdUnitConfig(10, "Example unit", 100, "", AdUnitConfig.FallbackType.WATERFALL);
        // NetworkA is added first and is the network these tests expect to be asked first.
        adUnit.networkModels.add(new NetworkModel("NetworkA", "a-1", adType, 0, 3.0, 3.0, false));
        adUnit.networkModels.add(new NetworkModel("NetworkB", "b-1", adType, 0, 1.5, 1.5, false));
        // Placement 7 wraps the ad unit above with the same ad type.
        Placement placement = new Placement(7, "Example placement", adType, adUnit);

        // One clock is shared by the fetch-result factory, the request and the cache, so their
        // timestamps agree.
        Utils.ClockHelper clock = new Utils.ClockHelper();
        FetchResult.Factory fetchResultFactory = new FetchResult.Factory(clock);
        // Collaborators are fresh instances apart from the shared ExecutorPool and
        // ServiceLocator's logger and advertising info; the privacy store reads the gdpr and
        // us_privacy shared prefs.
        PlacementRequest request = new PlacementRequest(placement, adUnit, new MediationConfig(new SdkConfiguration()),
                new MediationRequest(adType, placement.getId()), clock, ServiceLocator.eventTracking.getAuctionEventLogger(),
                adapterPool, new CappingLimiter(), ExecutorPool.getInstance(), new TimestampedCache(clock),
                new AuctionIdUtils(ServiceLocator.components.getAdvertisingInfo(), null), new TrackingIDsUtils(),
                new PrivacyStore(context.getSharedPreferences("gdpr", 0), context.getSharedPreferences("us_privacy", 0)),
                new ScreenUtils(context), new UserSessionTracker(), fetchResultFactory,
                new ExchangeFallback(placement, null, fetchResultFactory, ExecutorPool.getInstance()));
        // get throws a TimeoutException if the waterfall has not finished within five seconds.
        return request.requestPlacement(placementId -> null, adType, new PlacementsHandler()).get(5, TimeUnit.SECONDS);
    }

    @Test
    public void waterfallOfTwoNetworks() throws Exception {
        // A has no fill and B fills, so the waterfall must reach B.
        PlacementRequestResult result = requestPlacement(false, true);

        NetworkResult winner = result.getWinner();
        // The audit lists every network the waterfall recorded, each printed with its fetch
        // result.
        System.out.println("Waterfall: " + result.getWaterfallAuditResult().networkResults.size() + " networks asked");
        for (NetworkResult network : result.getWaterfallAuditResult().networkResults) {
            System.out.println("  " + network.getNetworkModel().getName() + ": " + network.getFetchResult());
        }
        System.out.println("Filled by: " + winner.getNetworkModel().getName() + " (" + result.getResultSource().description + ")");
        assertTrue(result.isFill());
        assertEquals("NetworkB", winner.getNetworkModel().getName());
    }

    @Test
    public void firstFillStopsTheWaterfallAndNoFillEndsIt() throws Exception {
        PlacementRequestResult first = requestPlacement(true, true);
        assertEquals("NetworkA", first.getWinner().getNetworkModel().getName());
        // With A filling, B's audit entry carries a SKIPPED failure: it was never asked.
        assertEquals(RequestFailure.SKIPPED, first.getWaterfallAuditResult().networkResults.get(1).getFetchResult().getFetchFailure().getErrorType());

        // No fill from either network leaves the request without a fill.
        assertFalse(requestPlacement(false, false).isFill());
    }
}
