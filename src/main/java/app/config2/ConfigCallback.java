/*
 * Receives either the loaded config text with its source, or the failure.
 */
package app.config2;

public interface ConfigCallback {
    void onLoaded(String config, ConfigSource source);

    void onError(Throwable t);
}
