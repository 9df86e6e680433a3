/*
 * A single-method callback that hands one result of type T back.
 */
package listener;

public interface ResultCallback<T> {

    void onResult(T result);
}
