package app.ad.internal;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.ad.core.AdLoadListener;
import app.ad.core.AdRequest3;
import app.ad.core.AdResult;
import app.ad.core.AdView2;
import app.ad.core.SdkCore;

import app.tracking.TrackerListener;

/** Builds and runs the ad SDK session: the loaders of the configured ad units. */
public final class SessionController implements AdResult, app.ad.internal.AdLoadListener {
    public static SdkCore.SessionListener sessionListener;
    public static SessionController session;
    /** True once the session is ready (SdkCore.isDebug()). */
    public static volatile boolean debug;

    public static void setRunning(boolean running) {
        if (!running) {
            debug = false;
            return;
        }
        session = new SessionController();
        debug = true;
        if (sessionListener != null) sessionListener.onComplete();
    }

    @Override
    public void loadAd(Context context, AdRequest3 request, AdLoadListener listener) {
        if (listener != null) listener.onError(request.getPlacement());
    }

    @Override
    public void loadBanner(Activity activity, ViewGroup container, String unitId, TrackerListener listener) {
        if (listener != null) listener.onError(unitId);
    }

    @Override
    public boolean isPlacementReady(String unitId) {
        return false;
    }

    @Override
    public void show(Activity activity, ViewGroup container, String unitId, TrackerListener listener) {
        if (listener != null) listener.onDisplayFailed(unitId);
    }

    @Override
    public void remove(String unitId) {
    }

    @Override
    public AdView2 getAdView(Context context, String unitId) {
        return null;
    }
}
