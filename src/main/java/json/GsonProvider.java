/*
 * Shares one Gson instance, built once at class load, across all callers.
 */
package json;

import com.google.gson.Gson;

/**
 * 共用的 Gson 实例
 */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson get() {
        return GSON;
    }
}
