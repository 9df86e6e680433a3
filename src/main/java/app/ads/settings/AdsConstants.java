/*
 * Declares an empty final class with no fields or methods.
 */
package app.ads.settings;

public final class AdsConstants {}
