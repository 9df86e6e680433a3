// Stand-in for ironSource's IronSourceBannerLayout; not the real SDK. Answers a load with onAdLoaded
// (onAdLoadFailed before init or once destroyed); attached to a window, it counts an impression.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public class IronSourceBannerLayout extends FrameLayout {

    private final ISBannerSize size;
    private LevelPlayBannerListener listener;
    private AdInfo loaded;
    boolean destroyed;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        this.listener = listener;
    }

    public ISBannerSize getSize() {
        return size;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Answers at once on the calling thread with a fill from AdInfo.fill, while ironSource's
     * banner requests an ad over the network and reports later.
     */
    void load(String placement) {
        if (listener == null) return;
        if (!IronSource.initialized() || destroyed) {
            listener.onAdLoadFailed(destroyed ? new IronSourceError(612, "banner destroyed") : IronSource.notInitialised());
            return;
        }
        loaded = AdInfo.fill("banner");
        listener.onAdLoaded(loaded);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdInfo info = loaded;
        if (info != null && !destroyed) IronSource.MAIN.post(() -> IronSource.impression(info));
    }
}
