/*
 * Single-method contract: load config for a context, reporting through the callback.
 */
package app.config2;

import android.content.Context;

public interface ConfigLoader {
    void load(Context context, ConfigCallback configCallback) throws Throwable;
}
