/*
 * Loads and shows banners through the IronSource SDK. loadAd tears down the previous banner and
 * impression listener, then creates a new adaptive layout and attaches a load/click listener that
 * reports through the base adapter. It then registers an impression listener and requests the
 * banner for a mapped placement. showAd adds the layout to a parent view, registers attach and
 * lifecycle listeners and records the shown auction id. onImpressionData reports revenue and an
 * impression once for each auction id not yet recorded, and destroyAd clears the recorded ids and
 * releases the layout and listener.
 */
package ads.mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ad.core.AdFormatHelper;
import app.ad.core.AdRequest3;
import app.config.serial.TrackerConfig;
import aderror.AdError2;

public class BannerAdapter extends BaseBannerAdapter {

    public IronSourceBannerLayout bannerLayout;
    public ImpressionDataListener impressionDataListener;
    /**
     * Auction ids already accounted for, read and changed only under its own lock. While it is
     * empty, banner impression data is ignored.
     */
    public final Set<String> shownAuctionIds = new HashSet<>();

    @Override
    public void loadAd(final Activity activity, final AdRequest3 adRequest3) {
        // The old banner and listener are released before these fields are overwritten, so the old
        // listener is not left registered.
        IronSource.destroyBanner(bannerLayout);
        IronSource.removeImpressionDataListener(impressionDataListener);
        synchronized (shownAuctionIds) {
            shownAuctionIds.clear();
        }
        final ISBannerSize size = ISBannerSize.BANNER;
        // Adaptive is set on the static BANNER size object itself.
        size.setAdaptive(true);
        final BannerAdapter adapter = this;
        bannerLayout = IronSource.createBanner(activity, size);
        impressionDataListener = this::onImpressionData;
        bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            // adState is created only on the first onAdLoaded, so later load callbacks do not
            // report a second load; clicks use this first state.
            public BannerAdState adState;
            public boolean clicked;

            @Override public void onAdLoaded(final AdInfo adInfo) {
                if (adState == null) {
                    adState = new BannerAdState(adInfo, adapter.bannerLayout);
                    notifyAdLoaded(adapter, adState);
                }
            }

            @Override public void onAdLoadFailed(final IronSourceError ironSourceError) {
                notifyLoadFailed(adapter, ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
            }

            @Override public void onAdClicked(final AdInfo adInfo) {
                // The flag passed is false only for the first click, so the report tells a first
                // click from repeated ones.
                adapter.reportClick(adState, clicked);
                clicked = true;
            }

            @Override public void onAdScreenPresented(final AdInfo adInfo) {

            }

            @Override public void onAdScreenDismissed(final AdInfo adInfo) {

            }

            @Override public void onAdLeftApplication(final AdInfo adInfo) {

            }
        });
        IronSource.addImpressionDataListener(impressionDataListener);

        try {
            // bannerLayout was just created above, so this fallback builds another layout only
            // when it is null or reports no size.
            IronSourceBannerLayout previousBanner = bannerLayout;
            if (previousBanner == null || previousBanner.getSize() == null) {
                size.setAdaptive(true);
                previousBanner = IronSource.createBanner(activity, size);
            }
            // The placement is passed through mapAdNetworkName, which yields null when the adapter
            // has no listener.
            IronSource.loadBanner(previousBanner, mapAdNetworkName(adRequest3.getPlacement()));
        } catch (Exception exception) {
            final String error = exception.getMessage();
            final String finalError;
            // A message mentioning banner.size is reported as a fixed short code; any other
            // message, even null, is reported unchanged.
            if (!TextUtils.isEmpty(error) && error.contains("banner.size")) {
                finalError = "cat sizeNul";
            } else {
                finalError = error;
            }
            reportError(finalError);
        }
    }

    /**
     * Static bridges that the anonymous listener uses to report load results on the adapter.
     */
    public static void notifyLoadFailed(final BannerAdapter adapter, final int errorCode, final String errorMessage) {
        adapter.reportLoadFailed(errorCode, errorMessage);
    }

    public static void notifyAdLoaded(final BannerAdapter adapter, final Object adState) {
        adapter.reportLoaded(adState);
    }

    private void onImpressionData(final ImpressionData impressionData) {
        // A null impression is reported as an ad error against a state with an empty AdInfo and
        // the current layout.
        if (impressionData == null) {
            final BannerAdState adState = new BannerAdState(new AdInfo(), bannerLayout);
            reportAdError(adState, "ad null");
            return;
        }
        if (impressionData.getAdUnit().equals("banner")) {
            synchronized (shownAuctionIds) {
                // Impression data is skipped when no banner was shown since the last load or
                // destroy, or when the auction is already recorded. E.g. after showAd records
                // auction A, data for A is ignored, while a new auction B is reported once.
                if (shownAuctionIds.contains(impressionData.getAuctionId()) || shownAuctionIds.isEmpty()) {
                    return;
                }
                shownAuctionIds.add(impressionData.getAuctionId());
            }
            final AdInfo adInfo = new AdInfo(impressionData);
            final BannerAdState adState = new BannerAdState(adInfo, bannerLayout);
            // Revenue comes from the impression data in USD, with the precision text turned into a
            // code by precisionToCode.
            reportRevenue(adState, impressionData.getRevenue().doubleValue(), "USD", precisionToCode(impressionData.getPrecision()));
            reportImpression(adState, false);
        }
    }

    /**
     * A null state is ignored. Otherwise the recorded auctions are cleared, the state's layout is
     * destroyed, the current impression listener is removed and any lifecycle registration is
     * undone.
     */
    @Override public void destroyAd(final Object adState) {
        final BannerAdState bannerAdState = (BannerAdState) adState;
        if (bannerAdState == null) {
            return;
        }
        synchronized (shownAuctionIds) {
            shownAuctionIds.clear();
        }
        IronSource.destroyBanner(bannerAdState.bannerLayout);
        IronSource.removeImpressionDataListener(impressionDataListener);
        bannerAdState.unregisterCallbacks();
    }

    @Override public boolean showAd(final Activity activity,
                                    final ViewGroup parent,
                                    final String placement,
                                    final Object adState) {
        final BannerAdState bannerAdState = (BannerAdState) adState;
        beforeShow(bannerAdState);
        bannerAdState.bannerLayout.addOnAttachStateChangeListener(new AdViewAttachStateListener(this, bannerAdState));
        // A null activity skips the lifecycle registration, but the banner is still added to the
        // parent.
        if (activity != null) {
            bannerAdState.application = activity.getApplication();
            bannerAdState.lifecycleCallbacks = new BannerLifecycleCallbacks(bannerAdState);
            bannerAdState.application.registerActivityLifecycleCallbacks(bannerAdState.lifecycleCallbacks);
        }
        synchronized (shownAuctionIds) {
            // Recording this id makes the set non-empty, which turns on impression reporting for
            // later auctions and suppresses it for this one.
            shownAuctionIds.add(bannerAdState.adInfo.getAuctionId());
        }
        parent.addView(bannerAdState.bannerLayout);
        return true;
    }

    public BannerAdapter(final TrackerConfig.Entry entry,
                         final AtomicBoolean initFlag,
                         final AdError2 adUnitListener) {
        // The format helper is built as BANNER from the same config entry, and initFlag is shared
        // with the base class's one-time SDK init.
        super(AdFormatHelper.create(entry, AdFormatHelper.AdFormat.BANNER), entry, initFlag, adUnitListener);
    }
}
