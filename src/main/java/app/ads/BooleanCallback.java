package app.ads;

/** One answer of an asynchronous check or launch. */
public interface BooleanCallback<T> {
    void onResult(T result);
}
