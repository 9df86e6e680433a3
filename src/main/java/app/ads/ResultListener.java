/*
 * Callbacks for an operation's start, finish, success and failure.
 */
package app.ads;

public interface ResultListener {
    void onStart();
    void onFinish();
    void onSuccess();
    void onFailure();
}
