/*
 * One process-wide static app key, null until some code assigns it.
 */
package app.settings;

public class SdkSettings {
    public static String appKey;
}
