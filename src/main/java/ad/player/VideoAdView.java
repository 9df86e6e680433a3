/*
 * Display contract for a video ad: binding an ad of type T with a weakly held context, plus
 * loading, controls, poster and media view.
 */
package ad.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import view.AdView;

public interface VideoAdView<T> extends AdView {
    void bindAd(T adInfo2, WeakReference<Context> wr, boolean isPreview);
    void setLoading(boolean loading);
    void showControls();
    void hideControls();
    View getMediaView();
    void setPoster(Drawable poster);
}
