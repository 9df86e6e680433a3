package display;

/** A part of the in-app message display. */
public interface ImageLoader {
}
