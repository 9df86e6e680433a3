/*
 * Places banner views inside a caller-supplied ViewGroup. attach adds the banner filling the
 * container with horizontal centring, and detach removes it from whatever parent currently holds
 * it. Hiding needs no work here, so onBannerHidden only checks its argument.
 */
package com.fyber.offerwall;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.fyber.fairbid.ads.banner.internal.BannerView;

import kotlin.jvm.internal.Intrinsics;

public final class BannerViewContainer implements BannerContainer {
    public final ViewGroup container;

    public BannerViewContainer(ViewGroup userView) {
        Intrinsics.checkNotNullParameter(userView, "userView");
        this.container = userView;
    }

    @Override
    public final void onBannerHidden(BannerView bannerView) {
        Intrinsics.checkNotNullParameter(bannerView, "bannerView");
    }

    @Override
    public final void detach(BannerView bannerView) {
        ViewManager viewManager;
        Intrinsics.checkNotNullParameter(bannerView, "bannerView");
        ViewParent parent = bannerView.getParent();
        // Only parents that implement ViewManager can remove children; a banner with no parent, or
        // any other parent type, is left untouched.
        if (parent instanceof ViewManager) {
            viewManager = (ViewManager) parent;
        } else {
            viewManager = null;
        }
        if (viewManager != null) {
            viewManager.removeView(bannerView);
        }
    }

    @Override
    public final void attach(BannerView bannerView, Activity activity) {
        Intrinsics.checkNotNullParameter(bannerView, "bannerView");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // -1 is MATCH_PARENT for both width and height, and gravity 1 is CENTER_HORIZONTAL; the
        // activity argument is not used.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 1;
        this.container.addView(bannerView, layoutParams);
    }
}
