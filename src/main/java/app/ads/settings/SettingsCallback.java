/*
 * Declares an empty interface that carries no methods.
 */
package app.ads.settings;

public interface SettingsCallback {

}
