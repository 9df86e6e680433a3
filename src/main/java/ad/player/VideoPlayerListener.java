/*
 * Callbacks a video ad view raises to a listener, each passing the VideoAdView as parent:
 * progress, position and play state changes, surface lifecycle for both SurfaceHolder and
 * SurfaceTexture rendering, view attach, detach and visibility, and touch, click, long-click and
 * release input.
 */
package ad.player;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.View;

public interface VideoPlayerListener {
    void onProgressChanged(VideoAdView parent, int progress);
    void onPlayStateChanged(VideoAdView parent, int playState, boolean userAction);
    void onSurfaceTextureAvailable(VideoAdView parent, SurfaceTexture surfaceTexture);
    void onSurfaceCreated(VideoAdView parent, SurfaceHolder surfaceHolder);
    void onSurfaceChanged(VideoAdView parent, SurfaceHolder surfaceHolder, int format, int width, int height);
    void onViewAttached(VideoAdView parent, View view);
    /**
     * Carries both visibility and attachment, so a listener can tell a hidden attached view from a
     * detached one.
     */
    void onViewVisibilityChanged(VideoAdView parent, View view, boolean isVisible, boolean isAttached);
    void onSurfaceTextureDestroyed(VideoAdView parent, SurfaceTexture surfaceTexture);
    void onSurfaceDestroyed(VideoAdView parent, SurfaceHolder surfaceHolder);
    void onViewDetached(VideoAdView parent, View view);
    void onPositionChanged(VideoAdView parent, int position);
    void onViewClicked(VideoAdView parent, View view);
    void onViewLongClicked(VideoAdView parent, View view);
    void onViewTouched(VideoAdView parent, View view);
    void onViewReleased(VideoAdView parent, View view);
}
