package com.fyber.fairbid.internal;

import com.fyber.fairbid.common.concurrency.ExecutorPool;
import com.fyber.fairbid.sdk.session.UserSessionTracker;
import com.fyber.offerwall.AdvertisingInfo;
import com.fyber.offerwall.AnalyticsEvent;
import com.fyber.offerwall.AuctionEventLogger;
import com.fyber.offerwall.BannerController;
import com.fyber.offerwall.EventSender;
import com.fyber.offerwall.SessionInfoProvider;
import com.fyber.offerwall.TimestampedCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Stand-in for the FairBid SDK (com.fyber.fairbid), only the members the com.fyber.offerwall fragment calls. */
public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();
    public static final Registry registry = new Registry();
    public static final Components components = new Components();
    public static final EventTracking eventTracking = new EventTracking();
    public static final Supplier<AuctionEventLogger> trackerProvider = eventTracking::getAuctionEventLogger;

    public final BannerController bannerController = new BannerController();
    public final PlacementListenerHolder placementListenerHolder = new PlacementListenerHolder();

    public BannerController getBannerController() {
        return bannerController;
    }

    public ExecutorService getExecutorService() {
        return ExecutorPool.getInstance();
    }

    public PlacementListenerHolder getPlacementListenerHolder() {
        return placementListenerHolder;
    }

    public static final class Registry {
        public final Lazy<UserSessionTracker> userSessionTracker = LazyKt.lazy(UserSessionTracker::new);
    }

    public static final class Components {
        public final AdvertisingInfo advertisingInfo = new AdvertisingInfo(null, false);

        public AdvertisingInfo getAdvertisingInfo() {
            return advertisingInfo;
        }
    }

    public static final class EventTracking {
        public AuctionEventLogger auctionEventLogger;

        public synchronized AuctionEventLogger getAuctionEventLogger() {
            if (auctionEventLogger == null) {
                Utils.ClockHelper clockHelper = new Utils.ClockHelper();
                auctionEventLogger = new AuctionEventLogger(new AnalyticsEvent.Factory(), new EventSender(),
                        registry.userSessionTracker.getValue(), new SessionInfoProvider(), clockHelper, new TimestampedCache(clockHelper));
            }
            return auctionEventLogger;
        }
    }

    public static final class PlacementListenerHolder {
        public final AtomicReference<Object> listener = new AtomicReference<>();
    }
}
