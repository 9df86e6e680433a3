package media;

/** The media a video ad plays. */
public interface VideoSource {
}
