/*
 * Contract for a video ad player: attaching and detaching a source, reading position, duration,
 * size and state, and controlling playback, muting, looping and fullscreen. Four nested callback
 * interfaces report playback events, progress and seeking, fullscreen changes, and readiness or
 * size changes. Each is registered through its own setter except PlaybackListener, which has no
 * setter here.
 */
package ad.player;

import java.util.Map;

import media.VideoSource;

import tracking.Tracker;

public interface VideoPlayer {
    public interface PlaybackListener {
        void onComplete();
        void onError();
        void onProgress(long progress, long duration);
        void onStart();
        void onVideoAdPaused();
    }

    public interface ProgressListener {
        void onBufferUpdate(long position, int percentage);
        void onEnd();
        void onProgressUpdate(long position, long currentTime);
        void onSeek(long position, int seekSource);
    }

    public interface FullscreenListener {
        void onFullscreenChanged(boolean isFullscreen);
    }

    public interface ResizeListener {
        void onReady();
        void onSizeChanged(int width, int height);
    }

    boolean attachSource(VideoSource source);
    void detachSource(VideoSource source);
    long getBufferedPosition();
    long getCurrentPosition();
    long getDuration();
    /**
     * Returns the raw VideoAdView type, so the ad type parameter goes unchecked at call sites.
     */
    VideoAdView getDisplay();
    Tracker getTracker();
    int getVideoHeight();
    int getVideoWidth();
    boolean isFinished();
    boolean isMuted();
    boolean isPlaying();
    boolean isReady();
    boolean isUseTextureView();
    void pause();
    void release();
    void resume();
    void seekTo(long position);
    void setAutoPlay(boolean autoPlay);
    void setDuration(long duration);
    void setFullscreenListener(FullscreenListener fullscreenListener);
    void setLooping(boolean looping);
    void setMuted(boolean muted);
    void setParams(Map<String, Object> params);
    void setPlayingState(boolean autoPlay, int timeoutMs);
    void setProgressListener(ProgressListener progressListener);
    void setRepeat(boolean repeat);
    void setResizeListener(ResizeListener resizeListener);
    void setSkippable(boolean skippable);
    void setStartPosition(long startPosition);
    void stop();
    long getElapsedTime();
}
