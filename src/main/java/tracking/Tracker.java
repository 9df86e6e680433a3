package tracking;

/** Tracks a video ad's playback. */
public interface Tracker {
}
