package callback;

/**
 * A callback without argument that hands back a result.
 */
public interface Callback<R> {
    R invoke();
}
