/*
 * Drives a test suite screen for one banner placement, where the user loads a banner or MREC and
 * destroys it through the shared BannerController. onViewCreated binds the views and wires the
 * three buttons, so it must run before any click handler or resetViews touches these fields. The
 * show click builds a MediationRequest, loads it and sends a show tracking event.
 * destroyPlacement, reached from both destroy buttons and the back key, destroys the placement,
 * sends a destroy event and resets the views. Only BANNER placements are handled, and any other ad
 * type makes both the show and destroy paths throw.
 */
package com.fyber.offerwall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.BannerSize;
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.R;

public final class BannerPlacementDetailsFragment extends BaseFragment {
    public static final int NO_FLAGS = 0;
    /**
     * Fetched from ServiceLocator when the fragment is constructed; both the load in the show
     * click and destroyPlacement use this one instance.
     */
    public final BannerController bannerController = ServiceLocator.INSTANCE.getBannerController();

    public Button destroyMrecBannerButton;
    /**
     * Its visibility decides whether onBackPressed consumes the back key, and the MREC destroy
     * button hides it before destroying.
     */
    public View mrecOverlay;
    public View showPlacementButton;
    public View destroyPlacementButton;
    public View progressSpinner;
    /**
     * Passed as the container of the request's banner options only when the IS_MREC argument is
     * true.
     */
    public ViewGroup mrecPlaceholder;
    public View bannerPlaceholderView;

    /**
     * Hides the MREC overlay first, then runs the same destroy path as the regular destroy button.
     */
    public static void onDestroyMrecBannerClick(BannerPlacementDetailsFragment fragment, View view) {
        fragment.mrecOverlay.setVisibility(View.GONE);
        fragment.destroyPlacement();
    }

    public static void onDestroyPlacementClick(BannerPlacementDetailsFragment fragment, View view) {
        fragment.destroyPlacement();
    }

    public static void onShowPlacementClick(BannerPlacementDetailsFragment fragment, View view) {
        // resetViews hides the spinner, so the spinner is shown only after the reset; swapping
        // these steps would leave it hidden while the ad loads.
        fragment.resetViews();
        // The IS_MREC argument picks the size: true gives MREC and attaches mrecPlaceholder as
        // container, while false gives SMART with no container.
        boolean isMrec = fragment.getArguments().getBoolean("IS_MREC");

        fragment.progressSpinner.setVisibility(View.VISIBLE);
        // The show button stays disabled, blocking repeated taps, until resetViews or
        // showIdleState enables it again.
        fragment.showPlacementButton.setEnabled(false);
        fragment.showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled);
        int placementId = fragment.getPlacement().placementId;
        Constants.AdType adType = fragment.getPlacement().adType;
        switch (adType) {
            case BANNER:
                MediationRequest request = new MediationRequest(Constants.AdType.BANNER, placementId);
                request.setExecutorService(ServiceLocator.INSTANCE.getExecutorService());
                // Adaptive sizing is on for both sizes, and the request is also marked as a test
                // suite request and tagged with this fragment's ad unit id.
                request.setInternalBannerOptions(new BannerOptions()
                    .withSize(isMrec ? BannerSize.MREC : BannerSize.SMART).setAdaptive(true).getInternalOptions());
                request.setTestSuiteRequest();
                request.setAdUnitId(fragment.getAdUnit().adUnitId);

                if (isMrec) {
                    InternalBannerOptions internalBannerOptions = request.getInternalBannerOptions();
                    // The container is set only when the request returns internal options; if they
                    // are null, this step is skipped and the MREC gets no container.
                    if (internalBannerOptions != null) {
                        internalBannerOptions.setContainer(fragment.mrecPlaceholder);
                    }
                }

                fragment.bannerController.loadAd(fragment.getActivity(), request);
                final AuctionEventLogger auctionEventLogger = ServiceLocator.eventTracking.getAuctionEventLogger();
                final Constants.AdType fragmentAdType = fragment.getPlacement().adType;
                // Report the show action from the test suite placement screen
                final TrackingEvent event = auctionEventLogger.eventFactory
                    .createEvent(TrackingType.TEST_SUITE_SHOW_FROM_PLACEMENT_SCREEN);
                // The event carries the numeric ad type id from AdTypeMapper and the placement id,
                // with the other detail fields null and enabled false.
                final int adTypeId = AdTypeMapper.toId(fragmentAdType);
                final AdEventDetails details = new AdEventDetails(null, null, adTypeId, placementId, null, null);
                details.enabled = false;
                event.details = details;
                EventSendHelper.send(auctionEventLogger.eventSender, event, "event", event, false);
                break;
            default:
                // Any ad type other than BANNER throws, so a placement of another type must not be
                // opened in this fragment.
                throw new RuntimeException("Unsupported ad type " + fragment.getPlacement().adType
                    + " trying to be displayed in incompatible Fragment");
        }
    }

    @Override
    public final void setUpContent() {
        // Arguments and the action bar are set up before the lookup; when no placement matches the
        // PLACEMENT_NAME argument, the screen finishes with an error.
        setUpArguments();
        setUpActionBar();
        if (PlacementLookup.find(getArguments().getString("PLACEMENT_NAME")) == null) {
            finishWithError();
        }
    }

    @Override
    public final void onLayoutReady() {
    }

    /**
     * Posts IdleStateRunnable through runWhenReady, then at once hides the spinner and banner
     * placeholder, disables destroy and enables show; unlike resetViews it leaves the MREC overlay
     * as it is.
     */
    public final void showIdleState() {
        BaseFragment.runWhenReady(new IdleStateRunnable(this));
        progressSpinner.setVisibility(View.GONE);
        bannerPlaceholderView.setVisibility(View.GONE);
        destroyPlacementButton.setEnabled(false);
        destroyPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled);
        showPlacementButton.setEnabled(true);
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default);
    }

    @Override
    public final void resetViews() {
        // Restores the starting look: no spinner, overlay or banner placeholder, destroy disabled
        // and show enabled, each with its matching background.
        super.resetViews();
        progressSpinner.setVisibility(View.GONE);
        mrecOverlay.setVisibility(View.GONE);
        bannerPlaceholderView.setVisibility(View.GONE);
        destroyPlacementButton.setEnabled(false);
        destroyPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled);
        showPlacementButton.setEnabled(true);
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fb_fragment_banner_placement_details, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Banner.destroy runs with the placement's bannerId on every view teardown, whether or not
        // destroyPlacement ran before.
        Banner.destroy(getPlacement().bannerId);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showPlacementButton = view.findViewById(R.id.show_button);
        destroyPlacementButton = view.findViewById(R.id.destroy_button);
        progressSpinner = view.findViewById(R.id.instance_status);
        mrecOverlay = view.findViewById(R.id.fb_mrec_overlay);
        destroyMrecBannerButton = view.findViewById(R.id.fb_mrec_banner_destroy_button);
        mrecPlaceholder = view.findViewById(R.id.fb_mrec_placeholder);
        bannerPlaceholderView = view.findViewById(R.id.fb_banner_placeholder);

        showPlacementButton.setOnClickListener(v -> onShowPlacementClick(this, v));
        destroyPlacementButton.setOnClickListener(v -> onDestroyPlacementClick(this, v));
        destroyMrecBannerButton.setOnClickListener(v -> onDestroyMrecBannerClick(this, v));

        // The views start in the reset state, which needs every field that resetViews uses to be
        // bound above.
        resetViews();
    }

    public final void destroyPlacement() {
        final Constants.AdType adType = getPlacement().adType;
        switch (adType) {
            case BANNER:
                // The controller destroys by placementId first, the tracking event is sent next,
                // and only then are the views reset.
                bannerController.destroy(getPlacement().placementId);
                final AuctionEventLogger auctionEventLogger = ServiceLocator.eventTracking.getAuctionEventLogger();
                final int placementId = getPlacement().placementId;
                final Constants.AdType placementAdType = getPlacement().adType;
                // Report the destroy action from the test suite placement screen
                final TrackingEvent event = auctionEventLogger.eventFactory
                    .createEvent(TrackingType.TEST_SUITE_DESTROY_FROM_PLACEMENT_SCREEN);
                final int adTypeId = AdTypeMapper.toId(placementAdType);
                final AdEventDetails details = new AdEventDetails(null, null, adTypeId, placementId, null, null);
                details.enabled = false;
                event.details = details;
                final EventSender eventSender = auctionEventLogger.eventSender;
                // Sent straight through the logger's EventSender, whereas the show path goes
                // through EventSendHelper.
                eventSender.send(event, false);
                resetViews();
                break;
            default:
                throw new RuntimeException("Unsupported ad type " + getPlacement().adType
                    + " trying to destroyed in incompatible Fragment");
        }
    }

    @Override
    public final boolean onBackPressed() {
        // When the MREC overlay is visible, back hides it, destroys the placement and returns true
        // to consume the press; otherwise false leaves handling to the caller.
        if (mrecOverlay.getVisibility() == View.VISIBLE) {
            mrecOverlay.setVisibility(View.GONE);
            destroyPlacement();
            return true;
        }

        return false;
    }

    @Override
    public final void registerListener() {
        // Stores a PlacementStateListener for this fragment in the shared holder, replacing
        // whatever was set; unregisterListener sets it back to null.
        ServiceLocator.INSTANCE.getPlacementListenerHolder().listener.set(new PlacementStateListener(this));
    }

    @Override
    public final void unregisterListener() {
        ServiceLocator.INSTANCE.getPlacementListenerHolder().listener.set(null);
    }
}
