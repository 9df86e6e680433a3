package com.fyber.offerwall;

import android.view.View;

import com.fyber.fairbid.sdk.R;

/**
 * Shows a banner screen its placement's state: a shown banner can be destroyed, a gone one leaves
 * the screen idle.
 */
public final class PlacementStateListener {
    public final BannerPlacementDetailsFragment fragment;

    public PlacementStateListener(BannerPlacementDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void onShown(boolean isMrec) {
        fragment.progressSpinner.setVisibility(View.GONE);
        (isMrec ? fragment.mrecOverlay : fragment.bannerPlaceholderView).setVisibility(View.VISIBLE);
        fragment.destroyPlacementButton.setEnabled(true);
        fragment.destroyPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default);
    }

    public void onGone() {
        fragment.showIdleState();
    }
}
