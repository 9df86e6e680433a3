/*
 * Base for test suite screens of one placement, where the Android lifecycle drives the subclass
 * hooks. It builds content on create and finishes layout on start. It registers the placement
 * listener on resume and unregisters it on pause, so listening lasts only while the screen is
 * resumed. Subclasses read the placement and ad unit through setUpArguments, which looks up the
 * PLACEMENT_NAME argument, and post work to the main thread through runWhenReady.
 */
package com.fyber.offerwall;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Logger;

/**
 * A test suite screen of one placement, named by its PLACEMENT_NAME argument. It sets itself up
 * when created and listens to its placement while resumed.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread after the current
     * message.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PlacementInfo placement;
    public AdUnitInfo adUnit;

    public abstract void setUpContent();

    public abstract void onLayoutReady();

    public abstract boolean onBackPressed();

    public abstract void registerListener();

    public abstract void unregisterListener();

    /**
     * Does nothing by default; subclasses override it when they have views to reset.
     */
    public void resetViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpContent();
    }

    @Override
    public void onStart() {
        super.onStart();
        onLayoutReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterListener();
    }

    /** Reads the placement and ad unit the arguments name. */
    public void setUpArguments() {
        TestSuitePlacement found = PlacementLookup.find(getArguments().getString("PLACEMENT_NAME"));
        // On an unknown name both fields keep their earlier values, which are null on a fresh
        // fragment.
        if (found != null) {
            // The found id fills both placementId and bannerId.
            placement = new PlacementInfo(found.id, found.adType, found.id);
            // AD_UNIT_ID falls back to -1 when the argument is absent.
            adUnit = new AdUnitInfo(getArguments().getInt("AD_UNIT_ID", -1));
        }
    }

    public void setUpActionBar() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(getArguments().getString("PLACEMENT_NAME"));
        }
    }

    public void finishWithError() {
        Logger.info("Test Suite - placement " + getArguments().getString("PLACEMENT_NAME") + " not found");
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public PlacementInfo getPlacement() {
        return placement;
    }

    public AdUnitInfo getAdUnit() {
        return adUnit;
    }

    public static void runWhenReady(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static final class PlacementInfo {
        public final int placementId;
        public final Constants.AdType adType;
        public final int bannerId;

        public PlacementInfo(int placementId, Constants.AdType adType, int bannerId) {
            this.placementId = placementId;
            this.adType = adType;
            this.bannerId = bannerId;
        }
    }

    public static final class AdUnitInfo {
        public final int adUnitId;

        public AdUnitInfo(int adUnitId) {
            this.adUnitId = adUnitId;
        }
    }
}
