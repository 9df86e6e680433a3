/*
 * Declares an empty interface that only tags the types implementing it.
 */
package app.ad.core;

public interface ConfigMarker {}
