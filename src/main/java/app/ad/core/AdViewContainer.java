/*
 * Base for the app's view that shows a native ad: it gives the ad's info and, as a
 * ContainerProvider, the view group to render into.
 */
package app.ad.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** The app's view a native ad is shown in, built around the pooled ad it shows. */
public abstract class AdViewContainer implements ContainerProvider {
    public final AdView2 ad;

    protected AdViewContainer(AdView2 ad) {
        this.ad = ad;
    }

    public ConfigMarker getAdData() {
        return ad != null ? ad.getInfo() : null;
    }

    public List<View> getViews() {
        return null;
    }

    public View getView() {
        return null;
    }

    public View getAdView() {
        return null;
    }

    public ViewGroup getViewGroup() {
        View view = getAdView();
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    @Override
    public ViewGroup getContainer() {
        // Resolves through getViewGroup to getAdView, which returns null here, so a subclass has
        // to override getAdView with a ViewGroup to give a container.
        return getViewGroup();
    }

    public List<View> getClickViews() {
        return getViews();
    }
}
