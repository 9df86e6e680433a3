package com.fyber.offerwall;

import android.view.View;

/**
 * Takes the MREC overlay off a banner screen going idle.
 */
public final class IdleStateRunnable implements Runnable {
    public final BannerPlacementDetailsFragment fragment;

    public IdleStateRunnable(BannerPlacementDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mrecOverlay.setVisibility(View.GONE);
    }
}
